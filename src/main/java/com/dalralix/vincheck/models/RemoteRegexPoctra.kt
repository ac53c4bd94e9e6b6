/*
 * Plain values with no logic; the companion turns a fresh instance into JSON on every read.
 */
package com.dalralix.vincheck.models

import com.google.gson.Gson

/**
 * Scraping settings of the fourth auction site: the page for a VIN ("@vin"), how long to wait for
 * it, and the patterns for its photos and its spec table. The remote JSON overrides these defaults.
 */
class RemoteRegexPoctra {
    val wvUrl = "https://poctra.com/search?q=@vin"
    val wvDelay = 15000L
    // the thumbnails block, whose image sources are read ("150" in them becomes "640")
    val data = "<div class=\"thumbnails\">(.*?)</div>"
    /**
     * (.*?) is lazy, so each match ends at the first closing text that follows rather than the
     * last.
     */
    val imgUrl = "src=\"(.*?)\""
    // else the gallery block and its links
    val imgsStringReg = "<div class=\"gallery\">(.*?)</div>"
    val imagesReg = "href=\"(.*?)\""
    // rows "<td>Make</td><td>Honda</td>" give "Make" and "Honda"
    val resTable = "<table.*?>(.*?)</table>"
    val rows = "<tr>(.*?)</tr>"
    val split = "</td><td>"
    val rp0 = "<td>"
    val rp1 = "</td>"

    companion object {
        /** The defaults as JSON. */
        val gson: String get() = Gson().toJson(RemoteRegexPoctra())
    }
}
