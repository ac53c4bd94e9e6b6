/*
 * Collapses the owning view holder's ad wrapper to zero height when an ad fails to load, then
 * passes the failure on to the base listener.
 */
package app.vin.listeners2;

import android.view.ViewGroup;

import app.ui.AdsResultAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadListener extends AdListener {
    public final AdsResultAdapter.AdsViewHolder owner;

    public AdLoadListener(AdsResultAdapter.AdsViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "p0");

        ViewGroup.LayoutParams params = this.owner.adWrapper != null ? this.owner.adWrapper.getLayoutParams() : null;

        if (params != null) {
            params.height = 0;
        }

        if (this.owner.adWrapper != null) {
            // Handing the changed params back makes the view lay out again; editing the height
            // field alone would leave the old size on screen.
            this.owner.adWrapper.setLayoutParams(params);
        }

        super.onAdFailedToLoad(adError);
    }
}
