/*
 * Robolectric tests of BillingActivity against TestStore, an in-process BillingClient. start()
 * puts the store in BillingManager's static billingClient before the activity is built, so the
 * activity uses it. TestStore connects at once and answers product queries from a queue in arrival
 * order, while recording launched purchase flows and acknowledged tokens for the assertions.
 * Product details are built from store-shaped JSON through reflection. The tests cover no store, a
 * partial answer, full prices with the month purchase, and the acknowledgement that follows
 * BillingManager being told of a purchase.
 */
package my.billing.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.billing.core.BillingManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
    /**
     * One result with response code OK, shared by every answer TestStore gives.
     */
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    /** The test's own store: it connects, answers its queries in turn and records flows and acknowledgements. */
    static class TestStore extends BillingClient {
        /**
         * Queued answers, one per product query, handed out in the order queries arrive no matter
         * what a query asks for; once the queue is drained, queries get an empty list.
         */
        final LinkedList<List<ProductDetails>> answers;
        final List<BillingFlowParams> flows = new ArrayList<>();
        final List<String> acknowledged = new ArrayList<>();

        @SafeVarargs
        TestStore(List<ProductDetails>... answers) {
            this.answers = new LinkedList<>(Arrays.asList(answers));
        }

        /**
         * Setup finishes inside the call, on the caller's thread, so the connection needs no
         * looper pumping.
         */
        @Override public void startConnection(BillingClientStateListener listener) { listener.onBillingSetupFinished(OK); }
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            listener.onProductDetailsResponse(OK, answers.isEmpty() ? List.of() : answers.poll());
        }
        /**
         * Records the params and reports OK without showing any purchase screen.
         */
        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) { flows.add(params); return OK; }
        /**
         * Records only the token; the listener is never called.
         */
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            acknowledged.add(params.getPurchaseToken());
        }
        /**
         * The remaining methods answer ready, connected or OK, or do nothing at all; purchase and
         * history queries never answer.
         */
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public boolean isReady() { return true; }
        @Override public BillingResult isFeatureSupported(String feature) { return OK; }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return OK; }
        @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {}
        @Override public void endConnection() {}
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) {}
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) {}
        @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {}
        @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) {}
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) {}
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) {}
    }

    /** Product details as the store sends them (the library's parser is package-private). */
    private static ProductDetails product(String id, String type, String offers) throws Exception {
        // setAccessible lets the test call this constructor; the JSON carries productId, type,
        // title, name and description besides the offer details passed in.
        Constructor<ProductDetails> parse = ProductDetails.class.getDeclaredConstructor(String.class);
        parse.setAccessible(true);
        return parse.newInstance("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"title\":\"t\",\"name\":\"n\","
                + "\"description\":\"d\"," + offers + "}");
    }

    /**
     * One base plan with one offer and one pricing phase. priceAmountMicros stays 1990000 whatever
     * the price string is, so the "$9.99" shown for the year proves that the screen shows
     * formattedPrice.
     */
    private static ProductDetails subscription(String id, String price) throws Exception {
        return product(id, "subs", "\"subscriptionOfferDetails\":[{\"basePlanId\":\"b\",\"offerIdToken\":\"" + id + "-offer\","
                + "\"offerTags\":[],\"pricingPhases\":[{\"formattedPrice\":\"" + price + "\",\"priceAmountMicros\":1990000,"
                + "\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"P1M\",\"billingCycleCount\":0,\"recurrenceMode\":1}]}]");
    }

    private static BillingActivity start(BillingClient client) {
        // The static field outlives the test, so every test sets it before building; null means
        // there is no store.
        BillingManager.billingClient = client;
        return Robolectric.buildActivity(BillingActivity.class).setup().get();
    }

    @Test
    public void withNoStoreTheScreenShowsNoPricesAndBackClosesIt() {
        BillingActivity activity = start(null);
        assertEquals("", activity.binding.monthText.getText().toString());
        assertEquals("", activity.binding.yearText.getText().toString());
        // The progress overlay stays up when no prices arrive.
        assertEquals(View.VISIBLE, activity.binding.progressContainer.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPartialOrEmptyProductListShowsNoPrice() throws Exception {
        // The first query gets only the month subscription and the second gets nothing; the
        // assertions require that even the month price stays empty and progress stays up.
        BillingActivity activity = start(new TestStore(List.of(subscription("subscription_month", "$1.99")), List.of()));
        assertEquals("", activity.binding.monthText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.progressContainer.getVisibility());
    }

    @Test
    public void theStoresPricesShowAndTheMonthCardBuysTheMonthProduct() throws Exception {
        // First answer: both subscriptions, year before month, so labels follow product ids rather
        // than list order; second answer: the one-time life_time product.
        TestStore store = new TestStore(
                List.of(subscription("subscription_year", "$9.99"), subscription("subscription_month", "$1.99")),
                List.of(product("life_time", "inapp", "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$29.99\","
                        + "\"priceAmountMicros\":29990000,\"priceCurrencyCode\":\"USD\",\"offerIdToken\":\"life\"}")));
        BillingActivity activity = start(store);
        assertEquals("$1.99", activity.binding.monthText.getText().toString());
        assertEquals("$9.99", activity.binding.yearText.getText().toString());
        assertEquals("$29.99", activity.binding.lifeTimeText.getText().toString());
        // With all three prices in, the progress overlay is gone.
        assertEquals(View.GONE, activity.binding.progressContainer.getVisibility());

        // The month card launches one flow, recorded by TestStore, whose first product has to be
        // subscription_month.
        activity.binding.cardMonth.performClick();
        // zzf()/zza() are the pinned library's only readers of the flow's products.
        BillingFlowParams.ProductDetailsParams bought = (BillingFlowParams.ProductDetailsParams) store.flows.get(0).zzf().get(0);
        assertEquals("subscription_month", bought.zza().getProductId());

        // BillingManager is told of an unacknowledged purchase with token "paid" and signature
        // "s"; the next assertion requires exactly one acknowledgement, for that token.
        BillingManager.INSTANCE.onPurchasesUpdated(OK, List.of(new Purchase("{\"purchaseToken\":\"paid\",\"purchaseState\":1,\"acknowledged\":false}", "s")));
        assertEquals(List.of("paid"), store.acknowledged);
    }
}
