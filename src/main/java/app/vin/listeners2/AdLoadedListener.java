/*
 * Fills a list row's ad slot once a native ad arrives: the default template style and the ad are
 * bound to the holder's TemplateView, which is then made visible fully transparent and faded in.
 * The holder is captured at construction, so each listener serves one row.
 */
package app.vin.listeners2;

import android.widget.FrameLayout;
import android.view.View;

import app.ui.AdsResultAdapter;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdsResultAdapter.AdsViewHolder viewHolder;

    public AdLoadedListener(AdsResultAdapter.AdsViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(this.viewHolder, "$pi");
        Intrinsics.checkNotNullParameter(nativeAd, "unifiedNativeAd");
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        TemplateView templateView = this.viewHolder.adTemplate;
        // checkNotNull throws if the holder's ad slot is null, before any style or ad is applied.
        Intrinsics.checkNotNull(templateView);
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
        FrameLayout frameLayout3 = this.viewHolder.adTemplate;
        Intrinsics.checkNotNull(frameLayout3);
        // Alpha is set to 0 before the view becomes VISIBLE so it never appears at full opacity;
        // the 600 ms animation then takes it from 0 to 1.
        frameLayout3.setAlpha(0.0f);
        FrameLayout frameLayout4 = this.viewHolder.adTemplate;
        Intrinsics.checkNotNull(frameLayout4);
        frameLayout4.setVisibility(View.VISIBLE);
        FrameLayout frameLayout5 = this.viewHolder.adTemplate;
        Intrinsics.checkNotNull(frameLayout5);
        frameLayout5.animate().alpha(1.0f).setDuration(600L);
    }
}
