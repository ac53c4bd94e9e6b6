/*
 * Holds the settings for a VIN lookup on one auction search site. They cover three JavaScript URLs
 * to inject in sequence (fill in and submit the search, open the first loaded lot, hand back the
 * page HTML through a page object named js), the regexes and literal strings for cutting the
 * title, spec table, VIN and images out of that HTML, and two delay values. The constructor sets
 * every default, and the setters let another source replace them. The static gson field keeps a
 * JSON copy of the defaults.
 */
package com.dalralix.vincheck.models;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteRegexAuhio {
    /**
     * Static initializers run in text order, so Companion has to be assigned before gson on the
     * next line. If the two lines were swapped, Companion would still be null when getGson is
     * called.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Despite its name, this field is a JSON string, not a Gson instance. Gson leaves out static
     * fields by default, so only the instance settings appear in it.
     */
    public static final String gson = Companion.getGson();
    private String url;
    private String url2;
    private String regH1;
    private String regTable;
    private String regVin;
    private String regRows;
    private String regSplit;
    private String regImages;
    private String regCarousel;
    private String rp0;
    private String rp1;
    private String rp2;
    private String cond1;
    private String cond2;
    private long delayWV;
    private long delayLoadScript;
    private String jsSearch;
    private String jsRun;
    private String jsReturnData;


    public RemoteRegexAuhio() {
        // Polls every 300 ms until #vin exists, then stops the timer, writes the literal text
        // '@vin' into it and clicks the search button. There is no polling limit: if #vin never
        // appears, the interval keeps running.
        this.jsSearch = "javascript:(function() {\n              var timer = setInterval(function() {\n                if(document.querySelector('#vin') != null){\n                    clearInterval(timer);\n                     document.querySelector('#vin').value = '@vin';\n                     document.querySelector('.btn.btn-primary.btn-search').click();\n                }\n            }, 300);   \n            })()";
        // If no .block-lot exists, the script reports 'Found Nothing!' at once. Otherwise it ticks
        // every 1000 ms and clicks the link of the first lot whose image is no longer the loading
        // placeholder. The stop flag blocks any second click. On the fifth tick (count 5 > 4) it
        // sets stop before the loop and reports 'Found nothing', so a lot that loads that late is
        // not clicked.
        this.jsRun = "javascript:(function() {\n                  window.scrollTo(0, document.body.scrollHeight);\n                  \n                  if(document.querySelector('.block-lot') == null){\n                      js.auhio('Found Nothing!');\n                  } else {\n                  \n                    var stop = false;\n                    var count = 0;\n                    var timer2 = setInterval(function() {\n                      count++;\n                      if(count > 4){\n                        clearInterval(timer2);\n                        console.log('myLogs stop auhio');\n                        js.auhio('Found nothing');\n                        stop = true;\n                      }\n                      if(!stop){\n                        window.scrollTo(0, document.body.scrollHeight);\n                        for (var i = 0; i < document.querySelectorAll('.block-lot').length; i++) {\n                          if(document.querySelectorAll('.block-lot')[i].querySelector('.block-lot-image').src != 'https://auhico.com/images/image-loading.svg'){\n                            if(!stop) document.querySelectorAll('.block-lot')[i].querySelector('a').click();\n                            stop = true;\n                          }\n                        }\n                      }\n                    }, 1000);\n                 }\n            })()";
        // Waits a fixed 3000 ms and then passes the whole document HTML to js.auhio, without
        // checking whether the page has finished loading.
        this.jsReturnData = "javascript:(function() {\n              setTimeout(function() {\n                js.auhio(document.documentElement.innerHTML);\n              }, 3000);\n               })()";
        this.url = "https://auhico.com/search";
        // The query key ends with '=' and has no value, so any text appended to this string
        // becomes that value.
        this.url2 = "https://auhico.com/search?vin=";
        // The lazy group stops at the first closing h1, so only the first title's text is
        // captured.
        this.regH1 = "<h1 class=\"main-title\">(.*?)</h1>";
        this.regTable = "<table.*?block-spec-details\">(.*?)</table>";
        // Each lazy match ends at the nearest </tr>, so "<tr>a</tr><tr>b</tr>" yields "a" and then
        // "b". In Java, '.' does not cross line breaks unless the caller compiles the pattern with
        // DOTALL.
        this.regRows = "<tr>(.*?)</tr>";
        // This is a literal separator, not a pattern with groups. On the row
        // "<th>Make</th><td>X</td>" a split gives "<th>Make" and "X</td>". The tags left over are
        // exactly rp0 and rp1.
        this.regSplit = "</th><td>";
        this.regImages = "src=\"(.*?)\"";
        this.rp0 = "<th>";
        this.rp1 = "</td>";
        // This is the escaped ampersand entity as it appears in raw HTML attribute values.
        this.rp2 = "&amp;";
        this.cond1 = "locked";
        this.cond2 = "vin";
        // Captures the value of the data-clipboard-text attribute, which the name ties to the VIN.
        this.regVin = "data-clipboard-text=\"(.*?)\"";
        // Captures everything from the carousel div up to the spec block, which narrows the HTML
        // before regImages collects the src values.
        this.regCarousel = "<div id=\"vehicle-carousel\"(.*?)<div class=\"block-spec\">";
        this.delayWV = 15000;
        this.delayLoadScript = 1000;
    }

    public String getCond1() {
        return this.cond1;
    }

    public String getCond2() {
        return this.cond2;
    }

    public long getDelayLoadScript() {
        return this.delayLoadScript;
    }

    public long getDelayWV() {
        return this.delayWV;
    }

    public String getJsReturnData() {
        return this.jsReturnData;
    }

    public String getJsRun() {
        return this.jsRun;
    }

    public String getJsSearch() {
        return this.jsSearch;
    }

    public String getRegCarousel() {
        return this.regCarousel;
    }

    public String getRegH1() {
        return this.regH1;
    }

    public String getRegImages() {
        return this.regImages;
    }

    public String getRegRows() {
        return this.regRows;
    }

    public String getRegSplit() {
        return this.regSplit;
    }

    public String getRegTable() {
        return this.regTable;
    }

    public String getRegVin() {
        return this.regVin;
    }

    public String getRp0() {
        return this.rp0;
    }

    public String getRp1() {
        return this.rp1;
    }

    public String getRp2() {
        return this.rp2;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUrl2() {
        return this.url2;
    }

    /**
     * Every String setter throws on null, as the Kotlin checks do. The long setters accept any
     * value, including zero or a negative number.
     */
    public void setCond1(String cond1) {
        Intrinsics.checkNotNullParameter(cond1, "<set-?>");
        this.cond1 = cond1;
    }

    public void setCond2(String cond2) {
        Intrinsics.checkNotNullParameter(cond2, "<set-?>");
        this.cond2 = cond2;
    }

    public void setDelayLoadScript(long delayLoadScript) {
        this.delayLoadScript = delayLoadScript;
    }

    public void setDelayWV(long delayWV) {
        this.delayWV = delayWV;
    }

    public void setJsReturnData(String jsReturnData) {
        Intrinsics.checkNotNullParameter(jsReturnData, "<set-?>");
        this.jsReturnData = jsReturnData;
    }

    public void setJsRun(String jsRun) {
        Intrinsics.checkNotNullParameter(jsRun, "<set-?>");
        this.jsRun = jsRun;
    }

    public void setJsSearch(String jsSearch) {
        Intrinsics.checkNotNullParameter(jsSearch, "<set-?>");
        this.jsSearch = jsSearch;
    }

    public void setRegCarousel(String regCarousel) {
        Intrinsics.checkNotNullParameter(regCarousel, "<set-?>");
        this.regCarousel = regCarousel;
    }

    public void setRegH1(String regH1) {
        Intrinsics.checkNotNullParameter(regH1, "<set-?>");
        this.regH1 = regH1;
    }

    public void setRegImages(String regImages) {
        Intrinsics.checkNotNullParameter(regImages, "<set-?>");
        this.regImages = regImages;
    }

    public void setRegRows(String regRows) {
        Intrinsics.checkNotNullParameter(regRows, "<set-?>");
        this.regRows = regRows;
    }

    public void setRegSplit(String regSplit) {
        Intrinsics.checkNotNullParameter(regSplit, "<set-?>");
        this.regSplit = regSplit;
    }

    public void setRegTable(String regTable) {
        Intrinsics.checkNotNullParameter(regTable, "<set-?>");
        this.regTable = regTable;
    }

    public void setRegVin(String regVin) {
        Intrinsics.checkNotNullParameter(regVin, "<set-?>");
        this.regVin = regVin;
    }

    public void setRp0(String rp0) {
        Intrinsics.checkNotNullParameter(rp0, "<set-?>");
        this.rp0 = rp0;
    }

    public void setRp1(String rp1) {
        Intrinsics.checkNotNullParameter(rp1, "<set-?>");
        this.rp1 = rp1;
    }

    public void setRp2(String rp2) {
        Intrinsics.checkNotNullParameter(rp2, "<set-?>");
        this.rp2 = rp2;
    }

    public void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    public void setUrl2(String url2) {
        Intrinsics.checkNotNullParameter(url2, "<set-?>");
        this.url2 = url2;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final String getGson() {
            // Builds a fresh default instance on each call, so changes made through setters on
            // other instances never appear in this JSON.
            String json = new Gson().toJson(new RemoteRegexAuhio());
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(rc)");
            return json;
        }
    }
}
