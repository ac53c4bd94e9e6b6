/*
 * Shows a loaded native ad in the template view of the given ad row. It gives the template a
 * default style, binds the ad, then reveals the template with a fade. The holder's adTemplate must
 * be non-null when the ad arrives, because every access is checked and throws otherwise.
 */
package app.vin.listeners2;

import android.widget.FrameLayout;
import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ui.AdsResultAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdTemplateListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdsResultAdapter.AdsViewHolder pageItem;

    public NativeAdTemplateListener(AdsResultAdapter.AdsViewHolder pageItem) {
        this.pageItem = pageItem;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdsResultAdapter.AdsViewHolder pageItem = this.pageItem;
        Intrinsics.checkNotNullParameter(pageItem, "$pi");
        Intrinsics.checkNotNullParameter(nativeAd, "unifiedNativeAd");
        // A builder with no settings applied yields a style that overrides nothing in the
        // template.
        NativeTemplateStyle style = new NativeTemplateStyle.Builder().build();
        TemplateView templateView = pageItem.adTemplate;
        Intrinsics.checkNotNull(templateView);
        templateView.setStyles(style);
        // The style goes in first, then the ad's content is bound into the template's views.
        templateView.setNativeAd(nativeAd);
        FrameLayout frameLayout = pageItem.adTemplate;
        Intrinsics.checkNotNull(frameLayout);
        // Alpha goes to 0 before the template becomes visible. The template
        // then fades to full opacity over 600 ms instead of appearing all at once.
        frameLayout.setAlpha(0.0f);
        FrameLayout frameLayout2 = pageItem.adTemplate;
        Intrinsics.checkNotNull(frameLayout2);
        frameLayout2.setVisibility(View.VISIBLE);
        FrameLayout frameLayout3 = pageItem.adTemplate;
        Intrinsics.checkNotNull(frameLayout3);
        // The animation starts by itself; if the same holder receives another ad, alpha drops back
        // to 0 and the fade runs again.
        frameLayout3.animate().alpha(1.0f).setDuration(600);
    }
}
