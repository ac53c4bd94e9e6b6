package app.averageprice

import android.content.Context
import com.google.gson.Gson
import com.dalralix.vincheck.models.AveragePriceItem
import com.dalralix.vincheck.models.RemoteRegexAveragePrice
import android.app.Activity
import app.viewbinding.DetailsBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Shared state for one price check, passed to the fetch functions and to AveragePriceUpdater.
 * checkTime is the key that links cached prices back to a check.
 */
class AveragePriceManager(
    val context: Context,
    val view: DetailsBinding,
    var checkTime: Long,
    val analytics: (name: String) -> Unit
) {
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * The URL templates and timeout come from the remote-config JSON; if parsing throws, a default
     * RemoteRegexAveragePrice is used.
     */
    var remoteRegexPrice: RemoteRegexAveragePrice = try {
        Gson().fromJson(
            remoteConfig.getString("vd_remote_regex_average_price"),
            RemoteRegexAveragePrice::class.java
        )
    } catch (e: Exception) {
        RemoteRegexAveragePrice()
    }

    /**
     * Shows the price already cached for this checkTime without going to the network, reading the
     * list that averagePriceGetCoroutine writes.
     */
    fun showSavedPrice() {
        try {
            val sharedPreferences = context.getSharedPreferences("average_price", Context.MODE_PRIVATE)

            val priceList = sharedPreferences.getString("prices", null)
            if (priceList != null) {
                // The type token makes Gson build AveragePriceItem elements, so checkTime can be
                // compared directly.
                val cached = Gson().fromJson<List<AveragePriceItem>>(priceList, PriceListTypeToken().type)
                // First stored price that belongs to this check
                var price: AveragePriceItem? = null
                for (item in cached) {
                    if (item.checkTime == checkTime) {
                        price = item
                        break
                    }
                }

                if (price != null) {
                    (context as Activity).runOnUiThread(AveragePriceUpdater(price, this))
                }
            }
        } catch (e: Exception) {
            // Any failure, such as bad cached JSON or a context that is not an Activity, is only
            // recorded, and no price is shown.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
