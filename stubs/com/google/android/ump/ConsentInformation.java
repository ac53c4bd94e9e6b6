/*
 * Stand-in for the User Messaging Platform's consent information (com.google.android.ump:
 * user-messaging-platform is not served here). There is no consent server: an update answers on
 * the main thread with what a test's own call to serveUpdate set, by default "consent not
 * required"; a ConsentForm that the user answers makes the status OBTAINED.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static int servedStatus = ConsentStatus.NOT_REQUIRED;
    private static FormError servedError;

    int consentStatus = ConsentStatus.UNKNOWN;

    /** What the absent consent server answers from now on: a status, or the error when not null. */
    public static void serveUpdate(int status, FormError error) {
        servedStatus = status;
        servedError = error;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // The served answer is read at call time, so a later serveUpdate leaves this reply
        // unchanged; the activity and parameters are ignored, where the real call asks the consent
        // server.
        int status = servedStatus;
        FormError error = servedError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                onFailure.onConsentInfoUpdateFailure(error);
            } else {
                consentStatus = status;
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
