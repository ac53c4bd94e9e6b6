/*
 * Fetches new-car and used-car prices at the same time and merges whatever comes back into one
 * AveragePriceItem stamped with the manager's checkTime. If at least one price arrived, it appends
 * the item to a JSON list in the "average_price" preferences and reports success; otherwise it
 * reports failure. In both cases an AveragePriceUpdater is then posted to the UI thread.
 */
package app.averageprice

import com.google.gson.Gson
import com.dalralix.vincheck.models.AveragePriceItem
import android.app.Activity
import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun averagePriceGetCoroutine(
    vinModel: String,
    vinBrand: String,
    vinYear: String,
    manager: AveragePriceManager
) {
    // coroutineScope returns only after both async children finish, and an exception in either one
    // cancels the other and is rethrown here.
    coroutineScope {
        val newCarsDeferred = async {
            newCarsFetchCoroutine(vinModel, vinBrand, manager)
        }

        val usedCarsDeferred = async {
            usedCarsFetchCoroutine(vinModel, vinBrand, vinYear, manager)
        }

        val averagePriceItem = AveragePriceItem(
            checkTime = manager.checkTime
        )

        val newPrice = newCarsDeferred.await()
        if (newPrice != null) {
            averagePriceItem.newCars = newPrice
        }

        val usedPrice = usedCarsDeferred.await()
        if (usedPrice != null) {
            averagePriceItem.usedCars = usedPrice
        }

        // Both fields stay null only when both fetches returned null, so nothing is cached for
        // that case.
        if (averagePriceItem.newCars == null && averagePriceItem.usedCars == null) {
            manager.analytics("vd_average_price_failure")
        } else {
            val sharedPreferences =
                manager.context.getSharedPreferences("average_price", Context.MODE_PRIVATE)
            val priceList = sharedPreferences.getString("prices", null)

            if (priceList == null) {
                val cached = listOf(averagePriceItem)
                sharedPreferences.edit().putString("prices", Gson().toJson(cached)).apply()
            } else {
                // Append the new item to the previously stored list
                val cached = Gson().fromJson(priceList, ArrayList<Any?>().javaClass)
                cached.add(averagePriceItem)
                sharedPreferences.edit().putString("prices", Gson().toJson(cached)).apply()
            }

            manager.analytics("vd_average_price_success")
        }

        (manager.context as Activity).runOnUiThread(AveragePriceUpdater(averagePriceItem, manager))
    }
}
