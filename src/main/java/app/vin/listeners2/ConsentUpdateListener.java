package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Runs once a consent form has loaded. The form is shown only when the consent status equals 2;
 * otherwise the flow continues straight to onComplete.
 */
public final class ConsentUpdateListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final ResultActivity activity;
    public final Function0 onComplete;
    public final Function0 onDismissed;

    public ConsentUpdateListener(ResultActivity resultActivity, Function0 callback0, Function0 callback02) {
        this.activity = resultActivity;
        this.onComplete = callback0;
        this.onDismissed = callback02;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ResultActivity resultActivity = this.activity;
        Function0 callback0 = this.onComplete;
        Function0 callback02 = this.onDismissed;
        Intrinsics.checkNotNullParameter(resultActivity, "this$0");
        ConsentInformation consentInformation = resultActivity.consentInformation;
        // consentInformation must be assigned before this runs, or an uninitialized-property
        // exception is thrown.
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        } else if (consentInformation.getConsentStatus() == 2) {
            consentForm.show(resultActivity, new ConsentInfoUpdateListener(resultActivity, callback0, callback02));
        } else if (callback0 != null) {
            callback0.invoke();
        }
    }
}
