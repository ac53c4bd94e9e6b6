/*
 * Turns on JavaScript in a WebView, attaches a VinScriptWebClient for the VIN, exposes a bridge to
 * page scripts as "js" and loads vindecoder.pl. The bridge holds a ResumeWithResultCallback, so
 * the shared resumed flag lets the continuation resume only once.
 */
package com.dalralix.vincheck.activities

import android.content.Context
import android.webkit.WebView
import app.auction.scrape.JsBridge
import app.auction.scrape.VinScriptWebClient
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

internal class WebViewLoaderRunnable(
    private val webView: WebView,
    private val context: Context,
    private val vin: String,
    private val resumed: Ref.BooleanRef,
    private val continuation: Continuation<String?>
) : Runnable {
    override fun run() {
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(
            JsBridge(ResumeWithResultCallback(resumed, continuation), null, null, null, null, null, 62),
            "js"
        )
        webView.webViewClient = VinScriptWebClient(context, vin, webView)
        webView.loadUrl("https://en.vindecoder.pl/")
    }
}
