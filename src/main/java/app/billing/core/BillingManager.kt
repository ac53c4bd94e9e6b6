/*
 * Process-wide singleton holding the billing client, the product ids, and the current screen's
 * activity and views. launchPurchase starts a purchase only when billingClient is set and the
 * product's details are loaded. As the PurchasesUpdatedListener, it receives purchase updates and
 * acknowledges each newly completed purchase.
 */
package app.billing.core

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import my.billing.view.BillingBinding

/**
 * Owns the store's billing client of the subscription screen: the products it offers (store ids
 * whose names tell month, year and life time apart), the purchase flow, and the acknowledgement the
 * store needs for each completed purchase.
 */
object BillingManager : PurchasesUpdatedListener {
    @JvmField
    var context: Activity? = null
    @JvmField
    var billingView: BillingBinding? = null
    @JvmField
    var purchaseIdYear: String? = "subscription_year"
    @JvmField
    var purchaseIdMonth: String? = "subscription_month"
    /**
     * Not nullable, unlike the subscription ids, because BillingConnectionListener builds its
     * one-time query from it.
     */
    @JvmField
    var purchaseIdLifeTime = "life_time"
    /**
     * Null until assigned, and every call through it is skipped while it is null.
     */
    @JvmField
    var billingClient: BillingClient? = null

    @JvmStatic
    fun getInstance() = this

    /** Starts the store's purchase flow for one product; a subscription is bought with its first offer. */
    fun launchPurchase(activity: Activity, product: ProductDetails) {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        // One-time products have no subscription offer list, so they go through without an offer
        // token.
        product.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        billingClient?.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build())
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Pending purchases and ones already acknowledged are skipped, so a repeated update does
        // not acknowledge the same purchase twice. A null list does nothing.
        purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }?.forEach {
            billingClient?.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()) {}
        }
    }
}
