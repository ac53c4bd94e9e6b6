package com.dalralix.vincheck.activities

import app.vin.listeners2.VinRushRequestHandler
import com.dalralix.vincheck.models.ParsedItem
import e.u.s
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the request handler resumes the continuation; parsedItems starts empty for it to
 * fill.
 */
suspend fun fetchNhtsaDecode(vin: String) = suspendCoroutine { continuation ->
    val parsedItems = mutableListOf<ParsedItem>()
    "https://vpic.nhtsa.dot.gov/api/vehicles/decodevin/$vin?format=csv".s().p(10000)
        .r(VinRushRequestHandler(continuation, parsedItems))
}
