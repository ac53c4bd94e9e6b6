/*
 * Links a loaded consent form to the result activity's consent flow, carrying an onComplete and an
 * onError callback. When the form is shown, a ConsentInfoUpdateListener is handed to show as its
 * dismissal listener. That listener is built from the same activity and callbacks, so completion
 * and errors still reach the same pair.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Runs once a consent form has loaded. The form is shown only when the consent status is REQUIRED;
 * otherwise the flow continues straight to onComplete.
 */
public final class ConsentUpdateListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final ResultActivity activity;
    public final Function0 onComplete;
    public final Function0 onError;

    public ConsentUpdateListener(ResultActivity activity, Function0 onComplete, Function0 onError) {
        this.activity = activity;
        this.onComplete = onComplete;
        this.onError = onError;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ResultActivity resultActivity = this.activity;
        Function0 onComplete = this.onComplete;
        Function0 onError = this.onError;
        Intrinsics.checkNotNullParameter(resultActivity, "this$0");
        // The activity must assign consentInformation before this runs; if it is null, an
        // UninitializedPropertyAccessException is thrown.
        ConsentInformation consentInformation = resultActivity.consentInformation;
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        } else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(resultActivity, new ConsentInfoUpdateListener(resultActivity, onComplete, onError));
        } else if (onComplete != null) {
            onComplete.invoke();
        }
    }
}
