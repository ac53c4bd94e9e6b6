/*
 * Connection callback for the Play Billing client. After a successful setup it sends two
 * product-detail queries: the one it was given, and one for the one-time product whose id it reads
 * from BillingManager. Each query's list reaches onProducts separately, so onProducts runs twice,
 * once per query.
 */
package app.billing.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Once the store is connected, asks it for the subscriptions in params and for the one-time (life
 * time) product, and hands each list of products on. A store that does not connect is left alone.
 */
class BillingConnectionListener(
    private val manager: BillingManager,
    private val params: QueryProductDetailsParams,
    private val onProducts: (List<ProductDetails>) -> Unit
) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        // Any other response code ends here, with no query and no retry.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        val lifeTime = QueryProductDetailsParams.Product.newBuilder().setProductId(manager.purchaseIdLifeTime)
            .setProductType(BillingClient.ProductType.INAPP).build()
        for (query in listOf(params, QueryProductDetailsParams.newBuilder().setProductList(listOf(lifeTime)).build())) {
            manager.billingClient?.queryProductDetailsAsync(query) { _, products -> onProducts(products) }
        }
    }

    override fun onBillingServiceDisconnected() {}
}
