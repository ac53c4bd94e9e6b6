package com.dalralix.vincheck.activities

/**
 * Uses the same wvVinRush WebView as loadVindecoderPage, through ResultActivity.loadWebViewHtml.
 */
suspend fun loadVindecoderWebView(vin: String, activity: ResultActivity) =
    ResultActivity.parseHtml(ResultActivity.loadWebViewHtml(vin, activity, activity._binding.wvVinRush))
