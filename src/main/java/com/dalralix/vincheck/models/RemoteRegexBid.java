/*
 * Holds the settings for a VIN lookup in an archived auction search. There is a URL template with
 * a #vin token, a wait value, two scripts (click the first result, then return the page HTML to
 * js.bid), a URL substring to test against, and regexes. Those regexes cut the page down to the
 * main content, the gallery and the condition details, then pull out image strings, option rows
 * and the final bid. Defaults are set in the constructor, and a static JSON copy is built when the
 * class loads.
 */
package com.dalralix.vincheck.models;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteRegexBid {
    /**
     * Must stay above gson, because static fields initialize in text order and getGson needs
     * Companion to be assigned.
     */
    public static final Companion Companion = new Companion(null);
    public static final String gson = Companion.getGson();
    private String url;
    private long waiting;
    private String js1;
    private String js2;
    private String url1Condition;
    private String regexAllImagesHtml;
    private String regexImages;
    private String regexReduceData;
    private String regexFinalBid;
    private String skipItem;
    private String regexAllItemsHtml;
    private String regexAllItems;
    private String cleanItem;

    public RemoteRegexBid() {
        // #vin is the only token. The year range and auction type are fixed in the query.
        this.url = "https://bid.cars/en/search/archived/results?search-type=typing&query=#vin&year-from=1900&year-to=2024&auction-type=All";
        this.waiting = 8000;
        // Polls every 500 ms and clicks the first damage-info link inside #search_area with a
        // bubbling, cancelable synthetic MouseEvent. The check i == 7 runs before i++, so the
        // give-up message 'found nothing' goes out on the eighth tick, about 4 s in.
        this.js1 = " javascript:(function() {\n                    \n                var i = 0;\n                 var timer = setInterval(function() {\n                    if(i == 7){\n                      clearInterval(timer);\n                      js.bid('found nothing');\n                      console.log('myLogs bid not found')\n                    }\n                    i++;\n                  \n                    if(document.querySelectorAll(\"#search_area a.damage-info\")[0] != undefined){\n                        clearInterval(timer);\n                        var clickEvent = new MouseEvent(\"click\", {\n                                        bubbles: true,\n                                        cancelable: true,\n                                        clientX: 0,\n                                        clientY: 0\n                                    });\n                                                    \n                        document.querySelectorAll(\"#search_area a.damage-info\")[0].dispatchEvent(clickEvent);\n                    }\n                    \n                     \n                }, 500);\n             \n                   \n                })()";
        // Sends the full innerHTML of the html element to js.bid at once, without a delay.
        this.js2 = " javascript:(function() {\n                    \n                    js.bid(document.querySelector('html').innerHTML);\n            \n                   \n                })()";
        // This matches part of the path in url, so a page address can be tested for it to tell the
        // results page apart from a lot page.
        this.url1Condition = "search/archived/results";
        // Spans from the thumbnails block up to the condition details. regexImages is then applied
        // inside this slice.
        this.regexAllImagesHtml = "<div class=\"gallery-thumbnails\">(.*?)<div id=\"condition-details\">";
        // Captures any single-quoted text, so every quoted value in the gallery slice matches, not
        // only image addresses.
        this.regexImages = "'(.*?)'";
        this.regexReduceData = "<div class=\"main-content\">(.*?)<!-- Modals -->";
        // On "Final bid: $12,500" the group captures "12,500": the first \d+ takes "12", the lazy
        // gap takes ",", and the last \d+ takes "500". The group needs at least two digits, so
        // "$5" does not match.
        this.regexFinalBid = "Final bid:.*?(\\d+.*?\\d+)";
        this.skipItem = "Start code";
        // Spans from the condition details block up to the sidebar column. regexAllItems is then
        // applied inside this slice.
        this.regexAllItemsHtml = "<div id=\"condition-details\">(.*?)<div class=\"col-4 sidebar\">";
        // Each lazy match ends at the first </div>, so an option with a nested div is cut short.
        this.regexAllItems = "<div class=\"option\">(.*?)</div>";
        // On '<div class="option">Color <span class="v">Red</span></div>', group 1 is "Color " and
        // group 2 is "Red".
        this.cleanItem = "<div class=\"option\">(.*?)<span.*?>(.*?)</span></div>";
    }



    public String getCleanItem() {
        return this.cleanItem;
    }

    public String getJs1() {
        return this.js1;
    }

    public String getJs2() {
        return this.js2;
    }

    public String getRegexAllImagesHtml() {
        return this.regexAllImagesHtml;
    }

    public String getRegexAllItems() {
        return this.regexAllItems;
    }

    public String getRegexAllItemsHtml() {
        return this.regexAllItemsHtml;
    }

    public String getRegexFinalBid() {
        return this.regexFinalBid;
    }

    public String getRegexImages() {
        return this.regexImages;
    }

    public String getRegexReduceData() {
        return this.regexReduceData;
    }

    public String getSkipItem() {
        return this.skipItem;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUrl1Condition() {
        return this.url1Condition;
    }

    public long getWaiting() {
        return this.waiting;
    }

    public void setCleanItem(String cleanItem) {
        Intrinsics.checkNotNullParameter(cleanItem, "<set-?>");
        this.cleanItem = cleanItem;
    }

    public void setJs1(String js1) {
        Intrinsics.checkNotNullParameter(js1, "<set-?>");
        this.js1 = js1;
    }

    public void setJs2(String js2) {
        Intrinsics.checkNotNullParameter(js2, "<set-?>");
        this.js2 = js2;
    }

    public void setRegexAllImagesHtml(String regexAllImagesHtml) {
        Intrinsics.checkNotNullParameter(regexAllImagesHtml, "<set-?>");
        this.regexAllImagesHtml = regexAllImagesHtml;
    }

    public void setRegexAllItems(String regexAllItems) {
        Intrinsics.checkNotNullParameter(regexAllItems, "<set-?>");
        this.regexAllItems = regexAllItems;
    }

    public void setRegexAllItemsHtml(String regexAllItemsHtml) {
        Intrinsics.checkNotNullParameter(regexAllItemsHtml, "<set-?>");
        this.regexAllItemsHtml = regexAllItemsHtml;
    }

    public void setRegexFinalBid(String regexFinalBid) {
        Intrinsics.checkNotNullParameter(regexFinalBid, "<set-?>");
        this.regexFinalBid = regexFinalBid;
    }

    public void setRegexImages(String regexImages) {
        Intrinsics.checkNotNullParameter(regexImages, "<set-?>");
        this.regexImages = regexImages;
    }

    public void setRegexReduceData(String regexReduceData) {
        Intrinsics.checkNotNullParameter(regexReduceData, "<set-?>");
        this.regexReduceData = regexReduceData;
    }

    public void setSkipItem(String skipItem) {
        Intrinsics.checkNotNullParameter(skipItem, "<set-?>");
        this.skipItem = skipItem;
    }

    public void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    public void setUrl1Condition(String url1Condition) {
        Intrinsics.checkNotNullParameter(url1Condition, "<set-?>");
        this.url1Condition = url1Condition;
    }

    public void setWaiting(long waiting) {
        this.waiting = waiting;
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a fresh default instance each time, so values set on other instances never reach
         * this JSON.
         */
        public final String getGson() {
            String json = new Gson().toJson(new RemoteRegexBid());
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(rc)");
            return json;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
