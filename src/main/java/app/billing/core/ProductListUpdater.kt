/*
 * Runnable that fills the life-time card from a product-details list. It expects the list returned
 * by the one-time query.
 */
package app.billing.core

import android.view.View
import com.android.billingclient.api.ProductDetails
import my.billing.lib.BillingActivity

/** Shows the one-time (life time) product's price, lifts the progress overlay and lets its card start the purchase. */
class ProductListUpdater(private val activity: BillingActivity, private val products: List<ProductDetails>) : Runnable {

    override fun run() {
        // first() throws on an empty list, so this must only run with at least one product. A
        // missing one-time offer leaves the price text null.
        val product = products.first()
        val binding = activity.binding
        binding.lifeTimeText.text = product.oneTimePurchaseOfferDetails?.formattedPrice
        binding.progressContainer.visibility = View.GONE
        binding.cardLifeTime.setOnClickListener { BillingManager.launchPurchase(activity, product) }
    }
}
