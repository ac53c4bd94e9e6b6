/*
 * Turns an ad view holder into a native ad loader for the big ad unit on the bound ResultActivity.
 * It first stores the holder in bigAdsHolder, then builds a loader whose NativeAdTemplateListener
 * fills that holder's template when an ad arrives, and whose AdLoadListener gets the ad events for
 * the same holder. The built loader is only stored in bigAdLoader and no ad is requested here, so
 * requesting one is left to whoever reads that field.
 */
package app.vin.listeners2;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.ResultActivity;

import app.ui.AdsResultAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BigAdsFunction extends FunctionReferenceImpl implements Function1 {
    public BigAdsFunction(Object activity) {
        // The activity passed in becomes this.receiver, which invoke later casts back to
        // ResultActivity.
        super(1, activity, ResultActivity.class,
                "bigAds", "bigAds(Lcom/dalralix/vincheck/adapters/ResultAdapter$ParsedItems;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // A value that is not an AdsViewHolder fails the cast, and a null holder makes the check
        // throw.
        AdsResultAdapter.AdsViewHolder parsedItems = (AdsResultAdapter.AdsViewHolder) obj;
        Intrinsics.checkNotNullParameter(parsedItems, "p0");
        ResultActivity resultActivity = (ResultActivity) this.receiver;
        resultActivity.bigAdsHolder = parsedItems;

        AdLoader.Builder builder = new AdLoader.Builder(resultActivity,
                resultActivity.getString(R.string.native_ad_unit_id_big));
        builder.forNativeAd(new NativeAdTemplateListener(parsedItems));
        builder.withAdListener(new AdLoadListener(parsedItems));
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        builder.withNativeAdOptions(optionsBuilder.build());
        // Each call replaces the previous loader, so only the loader for the latest holder is
        // kept.
        resultActivity.bigAdLoader = builder.build();
        return Unit.INSTANCE;
    }
}
