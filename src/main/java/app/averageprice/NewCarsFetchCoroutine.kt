/*
 * Fills #brand and #model in the remote new-car URL template, sends a GET with the configured
 * timeout, and suspends until NewPriceResultHandler resumes it with a price string or null.
 */
package app.averageprice

import com.github.kittinunf.fuel.httpGet
import kotlin.coroutines.suspendCoroutine

suspend fun newCarsFetchCoroutine(
    model: String,
    brand: String,
    manager: AveragePriceManager
): String? {
    val remoteRegex = manager.remoteRegexPrice
    val pricesUrl = remoteRegex.urlNew
        .replace("#brand", brand, false)
        .replace("#model", model, false)

    return suspendCoroutine {
        pricesUrl.httpGet().timeout(remoteRegex.timeout).responseString(NewPriceResultHandler(remoteRegex, it))
    }
}
