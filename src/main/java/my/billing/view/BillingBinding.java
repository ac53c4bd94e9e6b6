/*
 * Holds the billing screen's views, found once by BillingActivity.onCreate, so code reaches them
 * through fields instead of repeated lookups; getRoot returns the ConstraintLayout given as root.
 */
package my.billing.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class BillingBinding implements ViewBinding {

    /**
     * Shared with BillingManager, which receives this binding through its billingView field.
     */
    public final FrameLayout progressContainer;

    public final MaterialCardView cardLifeTime;
    public final MaterialCardView cardMonth;
    public final MaterialCardView cardYear;

    public final ImageView icon;

    public final TextView lifeTimeText;
    public final TextView monthText;
    public final TextView yearText;

    public final ConstraintLayout rootLayout;

    /**
     * Takes the views as found and checks none of them; BillingActivity builds one only after
     * every lookup has succeeded.
     */
    public BillingBinding(ConstraintLayout rootLayout, MaterialCardView cardLifeTime, MaterialCardView cardMonth, MaterialCardView cardYear, FrameLayout progressContainer,
                           ImageView icon, TextView lifeTimeText, TextView monthText, TextView yearText
    ) {

    this.rootLayout = rootLayout;
    this.cardLifeTime = cardLifeTime;
    this.cardMonth = cardMonth;
    this.cardYear = cardYear;
    this.progressContainer = progressContainer;
    this.icon = icon;
    this.lifeTimeText = lifeTimeText;
    this.monthText = monthText;
    this.yearText = yearText;
    }
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
