/*
 * Shows the subscription purchase screen. It binds the layout's views, sets up the action bar and
 * app icon, then asks for the year and month subscription details through the store client held by
 * BillingManager. The activity hands itself and its binding to BillingManager and creates the
 * client on the first visit, then starts a connection whose listener carries the product query and
 * a callback. The callback receives the product list and hands UI work to ProductListUpdater for
 * one-time products or to PriceUpdater for subscriptions, both on the main thread. Back and up
 * presses log an analytics event and call BillingExit.exit().
 */
package my.billing.lib;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.core.BillingConnectionListener;
import app.billing.core.BillingManager;
import app.billing.core.Listeners;
import app.billing.core.PriceUpdater;
import app.billing.core.ProductListUpdater;
import my.billing.view.BillingBinding;
import app.vin.analytics.Analytics;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.material.card.MaterialCardView;
import com.dalralix.vincheck.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class BillingActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * Set in onCreate and also stored in BillingManager.billingView, through which other code
     * reaches the same views.
     */
    public BillingBinding binding;

    @Override
    public boolean onSupportNavigateUp() {
        Analytics.logEvent(this, "btn_up_back");
        BillingExit.exit();
        return true;
    }

    @Override
    public void onBackPressed() {
        Analytics.logEvent(this, "btn_back");
        BillingExit.exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Logged on every creation, including a re-creation after a configuration change.
        Analytics.logEvent(this, "start_activity");
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the root is cast to ConstraintLayout below, so the layout's
        // top element must be one.
        View root = getLayoutInflater().inflate(R.layout.activity_billing, null, false);
        BillingBinding binding = null;
        int missingId;
        // Each lookup first records its id in missingId and leaves the block at the first view not
        // found, so binding stays null and the exception names that id. If cv_year is missing, the
        // message ends with its resource name, such as ...:id/cv_year.
        bind:
        {
            missingId = R.id.cv_life_time;
            MaterialCardView cardLifeTime = (MaterialCardView) root.findViewById(R.id.cv_life_time);
            if (cardLifeTime == null) {
                break bind;
            }
            missingId = R.id.cv_month;
            MaterialCardView cardMonth = (MaterialCardView) root.findViewById(R.id.cv_month);
            if (cardMonth == null) {
                break bind;
            }
            missingId = R.id.cv_year;
            MaterialCardView cardYear = (MaterialCardView) root.findViewById(R.id.cv_year);
            if (cardYear == null) {
                break bind;
            }
            missingId = R.id.fl_progress_bar;
            FrameLayout progressContainer = (FrameLayout) root.findViewById(R.id.fl_progress_bar);
            if (progressContainer == null) {
                break bind;
            }
            missingId = R.id.iv_icon;
            ImageView icon = (ImageView) root.findViewById(R.id.iv_icon);
            if (icon == null) {
                break bind;
            }
            missingId = R.id.tv_life_time;
            TextView lifeTimeText = (TextView) root.findViewById(R.id.tv_life_time);
            if (lifeTimeText == null) {
                break bind;
            }
            missingId = R.id.tv_month;
            TextView monthText = (TextView) root.findViewById(R.id.tv_month);
            if (monthText == null) {
                break bind;
            }
            missingId = R.id.tv_year;
            TextView yearText = (TextView) root.findViewById(R.id.tv_year);
            if (yearText == null) {
                break bind;
            }
            // Reached only when all eight views were found.
            binding = new BillingBinding((ConstraintLayout) root, cardLifeTime, cardMonth, cardYear,
                    progressContainer, icon, lifeTimeText, monthText, yearText);
        }
        if (binding == null) {
            // getResourceName gives the full package:type/entry name of the first missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        this.binding = binding;

        setContentView(binding.getRoot());

        // Each action bar access is null-checked because a theme without an action bar yields
        // null; the title is hidden and the up arrow shown.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }

        binding = this.binding;
        // Shows the installed app's own icon, read from the package manager.
        binding.icon.setImageDrawable(getPackageManager().getApplicationIcon(getApplicationInfo()));

        binding = this.binding;
        // Clicks on the progress overlay go to a shared listener from Listeners.
        binding.progressContainer.setOnClickListener(Listeners.PROGRESS_CLICK_LISTENER);

        // The fields set below replace whatever an earlier visit stored in this manager.
        final BillingManager billingManager = BillingManager.getInstance();
        final BillingBinding finalBinding = this.binding;
        // A Kotlin one-argument function (Lambda with arity 1) passed to
        // BillingConnectionListener; invoke takes the product details list as a raw Object and
        // must return Unit.
        final class ProductsCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                final List<ProductDetails> productDetailsList = (List) obj;
                // An empty list leaves the screen as laid out.
                if (productDetailsList.isEmpty()) {
                    return Unit.INSTANCE;
                }
                // Only the first product's type decides the branch; a list whose first entry is
                // "inapp" goes whole to ProductListUpdater.
                if (Intrinsics.areEqual(((ProductDetails) CollectionsKt.firstOrNull(productDetailsList)).getProductType(), "inapp")) {
                    final BillingActivity bContext = BillingActivity.this;
                    // runOnUiThread runs at once when already on the main thread and posts
                    // otherwise, so the updaters touch views only on the main thread.
                    bContext.runOnUiThread(new ProductListUpdater(bContext, productDetailsList));
                } else {
                    // The whole list is scanned once for month and again for year. If no product
                    // passes a test, no price is shown.
                    final Iterator iterator = productDetailsList.iterator();
                    ProductDetails monthProduct;
                    do {
                        if (!iterator.hasNext()) {
                            return Unit.INSTANCE;
                        }
                        monthProduct = (ProductDetails) iterator.next();
                    } while (!StringsKt.contains(monthProduct.getProductId(), "month", false));
                    final Iterator iterator2 = productDetailsList.iterator();
                    ProductDetails yearProduct;
                    do {
                        if (!iterator2.hasNext()) {
                            return Unit.INSTANCE;
                        }
                        yearProduct = (ProductDetails) iterator2.next();
                    } while (!StringsKt.contains(yearProduct.getProductId(), "year", false));

                    // Formatted price of the first pricing phase of the first offer, or "" if absent
                    List list = yearProduct.getSubscriptionOfferDetails();
                    ProductDetails.SubscriptionOfferDetails yearOffer;
                    ProductDetails.PricingPhases yearPhases;
                    List yearPhaseList;
                    ProductDetails.PricingPhase yearPhase;
                    String yearPrice;
                    if (list == null
                            || (yearOffer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(list)) == null
                            || (yearPhases = yearOffer.getPricingPhases()) == null || (yearPhaseList = yearPhases.getPricingPhaseList()) == null
                            || (yearPhase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(yearPhaseList)) == null
                            || (yearPrice = yearPhase.getFormattedPrice()) == null) {
                        yearPrice = "";
                    }
                    // Reuses list for the month offers, with the same first-offer, first-phase
                    // rule as the year price.
                    list = monthProduct.getSubscriptionOfferDetails();
                    ProductDetails.SubscriptionOfferDetails monthOffer;
                    ProductDetails.PricingPhases monthPhases;
                    List monthPhaseList;
                    ProductDetails.PricingPhase monthPhase;
                    String monthPrice;
                    if (list == null
                            || (monthOffer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(list)) == null
                            || (monthPhases = monthOffer.getPricingPhases()) == null || (monthPhaseList = monthPhases.getPricingPhaseList()) == null
                            || (monthPhase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(monthPhaseList)) == null
                            || (monthPrice = monthPhase.getFormattedPrice()) == null) {
                        monthPrice = "";
                    }
                    final BillingActivity bcontext = BillingActivity.this;
                    // Argument order is month price, year price, then the year product and the
                    // month product.
                    bcontext.runOnUiThread(new PriceUpdater(bcontext, monthPrice, yearPrice, yearProduct, monthProduct));
                }
                return Unit.INSTANCE;
            }
            public ProductsCallback() {
                // Arity 1 tells the Kotlin runtime this lambda takes one argument.
                super(1);
            }
        }

        final ProductsCallback productsCallback = new ProductsCallback();
        try {
            // The manager keeps a reference to this activity and its binding; each onCreate
            // replaces them.
            billingManager.context = this;
            billingManager.billingView = finalBinding;
            // The store's client is made on the first visit, unless one was handed in before.
            if (billingManager.billingClient == null) {
                // Built on the application context, with BillingManager registered as the
                // purchase-updates listener.
                billingManager.billingClient = BillingClient.newBuilder(getApplicationContext()).setListener(billingManager).enablePendingPurchases().build();
            }
            final QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            // Index 0 holds the year subscription and index 1 the month one; both are filled
            // before the list is used.
            final QueryProductDetailsParams.Product[] list = new QueryProductDetailsParams.Product[2];
            final QueryProductDetailsParams.Product.Builder yearBuilder = QueryProductDetailsParams.Product.newBuilder();
            final String purchaseIdYear = billingManager.purchaseIdYear;
            // If either product id is null, no query is built and no connection is started, so no
            // prices appear.
            if (purchaseIdYear != null) {
                yearBuilder.setProductId(purchaseIdYear);
                yearBuilder.setProductType("subs");
                list[0] = yearBuilder.build();
                final QueryProductDetailsParams.Product.Builder monthBuilder = QueryProductDetailsParams.Product.newBuilder();
                final String purchaseIdMonth = billingManager.purchaseIdMonth;
                if (purchaseIdMonth != null) {
                    monthBuilder.setProductId(purchaseIdMonth);
                    monthBuilder.setProductType("subs");
                    list[1] = monthBuilder.build();
                    // listOf over the array keeps the year-then-month order in the query.
                    paramsBuilder.setProductList(CollectionsKt.listOf(list));
                    final QueryProductDetailsParams build = paramsBuilder.build();
                    final BillingClient billingClient = billingManager.billingClient;
                    if (billingClient != null) {
                        // Nothing is queried here directly; the query and the callback go to the
                        // connection listener together with the manager.
                        billingClient.startConnection(new BillingConnectionListener(billingManager, build, productsCallback));
                    }
                }
            }
        }
        catch (Exception ex) {}
    }

}
