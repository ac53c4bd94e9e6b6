/*
 * Stand-in for the User Messaging Platform's consent form (user-messaging-platform is not served):
 * a dialog whose one button gives the user's consent, which makes the status OBTAINED.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class ConsentForm {
    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        // Offers only a consenting button and cannot be cancelled; the real form also lets the
        // user decline.
        new AlertDialog.Builder(activity).setMessage("May we show you personalised ads?").setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> {
                    information.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
                    onDismissed.onConsentFormDismissed(null);
                }).show();
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
