/*
 * Holds the settings for a VIN lookup on a site: a start URL and a search URL, three scripts
 * injected in turn (submit the search, open the full result, return #dle-content to js.bidFax),
 * and the regexes and replacement strings for parsing item rows, prices and images. Defaults are
 * set in the constructor, and a static JSON copy of them is built when the class loads.
 */
package com.dalralix.vincheck.models;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteRegexBidFax {
    /**
     * Kept before gson, since static initializers run in text order and getGson needs Companion to
     * be assigned.
     */
    public static final Companion Companion = new Companion(null);
    public static final String gson = Companion.getGson();
    private String url;
    private String url2;
    private String rp0;
    private String rp1;
    private String rp2;
    private String itemsReg;
    private String itemsReg2;
    private String imgsReg;
    private String imgsReg2;
    private long waiting;
    private String js1;
    private String js2;
    private String js3;
    /**
     * The constructor never assigns this field, so it stays 0 until setDelay is called.
     */
    private long delay;


    public RemoteRegexBidFax() {
        this.url = "https://en.bidfax.info/";
        this.url2 = "https://en.bidfax.info/?do=search";
        this.rp0 = "&nbsp;";
        // This is the same dollar-icon markup that itemsReg2 matches literally. rp2 holds the
        // plain "$" text.
        this.rp1 = "<i class=\"fa fa-dollar\"></i>";
        this.rp2 = "$";
        // The optional "(2)?" group matches both short-story and short-story2 and takes group 1.
        // As a result, the label is group 2 and the blackfont value is group 3.
        this.itemsReg = "<p class=\"short-story(2)?\">(.*?)<span class=\"blackfont\">(.*?)</span></p>";
        // Group 1 is the text before the dollar icon and group 2 is the prices span.
        this.itemsReg2 = "<div class=\"bidfax-price\">(.*?)<i class=\"fa fa-dollar\"></i><span class=\"prices\">(.*?)</span></div>";
        // Captures up to the first </div>, and imgsReg2 then takes every src value inside it.
        this.imgsReg = "<div class=\"full-screens\">(.*?)</div>";
        this.imgsReg2 = "src=\"(.*?)\"";
        this.waiting = 2000;
        // Polls every 500 ms for #search, writes the literal text 'vin' into it and clicks #submit
        // 500 ms later. There is no polling limit if #search never appears.
        this.js1 = "javascript:(function() {\n                 var timer = setInterval(function() {\n                   if(document.querySelector('#search') != null){\n                      clearInterval(timer);\n                      var search = document.querySelector('#search');\n                      var btn = document.querySelector('#submit');\n                      search.value = 'vin';\n                      setTimeout(function() {\n                        btn.click();\n                      }, 500);\n                   }\n                }, 500);\n                })()";
        // i == 10 is tested before i++, so the script reports 'Found Nothing!' on the eleventh
        // tick, about 5.5 s in, unless the more button was found and clicked first.
        this.js2 = "javascript:(function() {\n              var i = 0;\n                 var timer2 = setInterval(function() {\n                    if(i == 10){\n                      clearInterval(timer2);\n                      js.bidFax('Found Nothing!');\n                    }\n                    i++;\n                    \n                     if(document.querySelector('.btn.btn-default.btn-more.pull-right') != null){\n                        clearInterval(timer2);\n                        document.querySelector('.btn.btn-default.btn-more.pull-right').click();\n                     }\n                }, 500);\n              })()";
        // Waits 1000 ms and then sends the innerHTML of #dle-content. If that element is missing,
        // js.bidFax is never called.
        this.js3 = "javascript:(function() {\n\n         setTimeout(function() {\n           var data = document.querySelector('#dle-content');\n               if(data != null){\n                  js.bidFax(data.innerHTML);\n               }\n              }, 1000);\n\n              })()";
    }

    public long getDelay() {
        return this.delay;
    }

    public String getImgsReg() {
        return this.imgsReg;
    }

    public String getImgsReg2() {
        return this.imgsReg2;
    }

    public String getItemsReg() {
        return this.itemsReg;
    }

    public String getItemsReg2() {
        return this.itemsReg2;
    }

    public String getJs1() {
        return this.js1;
    }

    public String getJs2() {
        return this.js2;
    }

    public String getJs3() {
        return this.js3;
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

    public long getWaiting() {
        return this.waiting;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setImgsReg(String imgsReg) {
        Intrinsics.checkNotNullParameter(imgsReg, "<set-?>");
        this.imgsReg = imgsReg;
    }

    public void setImgsReg2(String imgsReg2) {
        Intrinsics.checkNotNullParameter(imgsReg2, "<set-?>");
        this.imgsReg2 = imgsReg2;
    }

    public void setItemsReg(String itemsReg) {
        Intrinsics.checkNotNullParameter(itemsReg, "<set-?>");
        this.itemsReg = itemsReg;
    }

    public void setItemsReg2(String itemsReg2) {
        Intrinsics.checkNotNullParameter(itemsReg2, "<set-?>");
        this.itemsReg2 = itemsReg2;
    }

    public void setJs1(String js1) {
        Intrinsics.checkNotNullParameter(js1, "<set-?>");
        this.js1 = js1;
    }

    public void setJs2(String js2) {
        Intrinsics.checkNotNullParameter(js2, "<set-?>");
        this.js2 = js2;
    }

    public void setJs3(String js3) {
        Intrinsics.checkNotNullParameter(js3, "<set-?>");
        this.js3 = js3;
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

    public void setWaiting(long waiting) {
        this.waiting = waiting;
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * Serializes a new default instance on each call, so runtime changes made through setters
         * are not included.
         */
        public final String getGson() {
            String json = new Gson().toJson(new RemoteRegexBidFax());
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(rc)");
            return json;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
