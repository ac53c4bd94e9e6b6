/*
 * Fuel response callback that turns a fetched page into a price string and resumes the waiting
 * coroutine with it. The used-price lookup reuses this class by passing a different regex.
 */
package app.averageprice

import com.dalralix.vincheck.models.RemoteRegexAveragePrice
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the lookup with group 1 of regexNew in the fetched page, or null when the page fails or has no price. */
open class NewPriceResultHandler(
    private val regex: String,
    private val continuation: Continuation<String?>
) : (Request, Response, Result<String, FuelError>) -> Unit {
    constructor(remoteRegex: RemoteRegexAveragePrice, continuation: Continuation<String?>) :
        this(remoteRegex.regexNew, continuation)

    override fun invoke(request: Request, response: Response, result: Result<String, FuelError>) {
        // Destructuring a Result takes its success value, which is null when the request failed,
        // so a failure resumes with null instead of throwing.
        val (page) = result
        // DOT_MATCHES_ALL lets the pattern span line breaks. The regex must define a first group,
        // or get(1) throws on a match.
        continuation.resume(page?.let { Regex(regex, RegexOption.DOT_MATCHES_ALL).find(it)?.groupValues?.get(1) })
    }
}
