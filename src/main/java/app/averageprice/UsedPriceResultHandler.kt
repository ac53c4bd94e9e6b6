package app.averageprice

import com.dalralix.vincheck.models.RemoteRegexAveragePrice
import kotlin.coroutines.Continuation

/** Resumes the lookup with group 1 of regexUsed in the fetched page, or null. */
class UsedPriceResultHandler(remoteRegex: RemoteRegexAveragePrice, continuation: Continuation<String?>) :
    NewPriceResultHandler(remoteRegex.regexUsed, continuation)
