package com.dalralix.vincheck.activities

import app.vin.listeners2.WebDecodeFunction
import e.u.F
import f.f.a.a.b.u
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until WebDecodeFunction resumes it. The request always targets the site root; the VIN
 * reaches only the handler, along with the WebView.
 */
suspend fun loadVindecoderPage(vin: String, activity: ResultActivity) =
    suspendCoroutine { continuation ->
        val webView = activity._binding.wvVinRush
        ResultActivity.requestManager.F(
            u.GET,
            "https://en.vindecoder.pl/",
        ).p(10000).n(4000)
            .r(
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
