/*
 * Fetches the vindecoder.pl home page through the shared fuelManager and suspends until
 * WebDecodeFunction resumes the continuation; it receives the VIN, the activity, the page URL and
 * the wvVinRush WebView.
 */
package com.dalralix.vincheck.activities

import app.vin.listeners2.WebDecodeFunction
import com.github.kittinunf.fuel.core.Method
import kotlin.coroutines.suspendCoroutine

suspend fun loadVindecoderPage(vin: String, activity: ResultActivity) =
    suspendCoroutine { continuation ->
        val webView = activity._binding.wvVinRush
        // The connect timeout is 10 seconds and the read timeout is 4 seconds.
        ResultActivity.fuelManager.request(
            Method.GET,
            "https://en.vindecoder.pl/",
        ).timeout(10000).timeoutRead(4000)
            .responseString(
                WebDecodeFunction(
                    false,
                    vin,
                    activity,
                    "https://en.vindecoder.pl/",
                    continuation,
                    webView
                ),
            )
    }
