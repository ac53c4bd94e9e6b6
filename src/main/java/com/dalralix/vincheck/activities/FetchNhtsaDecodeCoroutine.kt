/*
 * Suspends while NHTSA's vPIC service decodes the VIN as CSV, continuing only when
 * VinRushRequestHandler resumes the continuation.
 */
package com.dalralix.vincheck.activities

import app.vin.listeners2.VinRushRequestHandler
import com.dalralix.vincheck.models.ParsedItem
import com.github.kittinunf.fuel.httpGet
import kotlin.coroutines.suspendCoroutine

/**
 * The timeout is 10000 milliseconds, and parsedItems starts empty.
 */
suspend fun fetchNhtsaDecode(vin: String) = suspendCoroutine { continuation ->
    val parsedItems = mutableListOf<ParsedItem>()
    "https://vpic.nhtsa.dot.gov/api/vehicles/decodevin/$vin?format=csv".httpGet().timeout(10000)
        .responseString(VinRushRequestHandler(continuation, parsedItems))
}
