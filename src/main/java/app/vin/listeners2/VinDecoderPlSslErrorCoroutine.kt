/*
 * Runs the same load, parse and log sequence as vinDecoderPlCoroutine, with the same two event
 * names, under a separate entry point. VinDecoderPlSslErrorCoroutine adapts it as a launch block
 * that resumes a waiting continuation with the parsed list.
 */
package app.vin.listeners2

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalralix.vincheck.activities.ResultActivity
import com.dalralix.vincheck.models.ParsedItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

suspend fun vinDecoderPlSslErrorCoroutine(
    vin: String,
    context: Context,
    webView: WebView,
    analyticsBundle: Bundle
): List<ParsedItem> {
    val html: String? = ResultActivity.loadWebViewHtml(vin, context, webView)

    val result = ResultActivity.parseHtml(html)
    // An empty parse result is returned as is, and only the vd_pl_wv_empty event marks it.
    if (result.isEmpty()) {
        FirebaseAnalytics.getInstance(context).logEvent("vd_pl_wv_empty", analyticsBundle)
    } else {
        FirebaseAnalytics.getInstance(context).logEvent("vd_pl_wv_success", analyticsBundle)
    }

    return result
}

/** Launch block of vinDecoderPlSslErrorCoroutine: the list it returns resumes the waiting decode. */
class VinDecoderPlSslErrorCoroutine(
    private val vin: String,
    private val context: Context,
    private val webView: WebView,
    private val analyticsBundle: Bundle,
    private val continuation: Continuation<List<ParsedItem>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The continuation must be resumed exactly once; a second invocation throws, and an
        // exception from the decode leaves the caller suspended.
        continuation.resume(vinDecoderPlSslErrorCoroutine(vin, context, webView, analyticsBundle))
    }
}
