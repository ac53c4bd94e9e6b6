package com.dalralix.vincheck.activities

/**
 * Uses the same wvVinRush WebView as loadVindecoderPage, through ResultActivity.decodeWithWebView.
 */
suspend fun loadVindecoderWebView(vin: String, activity: ResultActivity) =
    ResultActivity.decodeWithWebView(vin, activity._binding.wvVinRush, activity)
