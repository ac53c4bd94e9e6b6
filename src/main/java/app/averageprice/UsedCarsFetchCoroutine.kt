/*
 * Fills #brand, #model and #year in the remote used-car URL template, sends a GET with the
 * configured timeout, and suspends until UsedPriceResultHandler resumes it with a price string or
 * null.
 */
package app.averageprice

import com.github.kittinunf.fuel.httpGet
import kotlin.coroutines.suspendCoroutine

suspend fun usedCarsFetchCoroutine(
    model: String,
    brand: String,
    year: String,
    manager: AveragePriceManager
): String? {
    val remoteRegex = manager.remoteRegexPrice
    val pricesUrl = remoteRegex.urlUsed
        .replace("#brand", brand, false)
        .replace("#model", model, false)
        .replace("#year", year, false)

    return suspendCoroutine {
        pricesUrl.httpGet().timeout(remoteRegex.timeout).responseString(UsedPriceResultHandler(remoteRegex, it))
    }
}
