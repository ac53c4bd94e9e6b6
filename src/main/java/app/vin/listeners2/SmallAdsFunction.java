/*
 * Turns an ad view holder into a native ad loader for the small ad unit on the bound
 * ResultActivity. It stores the holder in smallAdsHolder, then builds a loader whose
 * AdLoadedListener receives ads for that holder. ResultAdListener gets the loader's ad events for
 * the activity. The loader is only stored in smallAdLoader, and no ad is requested here.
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

public final class SmallAdsFunction extends FunctionReferenceImpl implements Function1 {
    public SmallAdsFunction(Object activity) {
        super(1, activity, ResultActivity.class, "smallAds", "smallAds(Lcom/dalralix/vincheck/adapters/ResultAdapter$ParsedItems;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // A value that is not an AdsViewHolder fails the cast, and a null holder makes the next
        // check throw.
        AdsResultAdapter.AdsViewHolder viewHolder = (AdsResultAdapter.AdsViewHolder) obj;
        Intrinsics.checkNotNullParameter(viewHolder, "p0");
        ResultActivity resultActivity = (ResultActivity) this.receiver;
        resultActivity.smallAdsHolder = viewHolder;
        AdLoader.Builder builder = new AdLoader.Builder(resultActivity, resultActivity.getString(R.string.native_ad_unit_id));
        builder.forNativeAd(new AdLoadedListener(viewHolder));
        builder.withAdListener(new ResultAdListener(resultActivity));
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        builder.withNativeAdOptions(optionsBuilder.build());
        // Each call replaces the previous loader, keeping only the one for the latest holder.
        resultActivity.smallAdLoader = builder.build();
        return Unit.INSTANCE;
    }
}
