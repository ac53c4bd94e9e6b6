/*
 * Runnable that fills the subscription screen once both subscription products are known. It binds
 * each card to its own product through BillingManager.
 */
package app.billing.core

import android.view.View
import com.android.billingclient.api.ProductDetails
import my.billing.lib.BillingActivity

/** Shows the month and year prices, lifts the progress overlay and lets each card start its purchase. */
class PriceUpdater(
    private val activity: BillingActivity,
    private val monthPrice: String,
    private val yearPrice: String,
    private val yearProduct: ProductDetails,
    private val monthProduct: ProductDetails
) : Runnable {

    override fun run() {
        val binding = activity.binding
        binding.monthText.text = monthPrice
        binding.yearText.text = yearPrice
        binding.progressContainer.visibility = View.GONE
        // The constructor takes yearProduct before monthProduct, the reverse of the price order,
        // so callers must pass them in that order.
        binding.cardMonth.setOnClickListener { BillingManager.launchPurchase(activity, monthProduct) }
        binding.cardYear.setOnClickListener { BillingManager.launchPurchase(activity, yearProduct) }
    }
}
