/*
 * When a consent form is dismissed, asks UserMessagingPlatform to load a fresh form for the same
 * activity. A successful load goes to a ConsentUpdateListener holding the form loader and failure
 * callbacks, and a load failure goes to a CompletionListener holding only the failure callback.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoUpdateListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ResultActivity activity;
    public final Function0<Unit> formLoader;
    public final Function0<Unit> onFailure;

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentUpdateListener onLoaded = new ConsentUpdateListener(activity, formLoader, onFailure);
        CompletionListener onLoadFailed = new CompletionListener(onFailure);
        // The dismissal's FormError is not checked, so a new load starts after every dismissal,
        // including one caused by an error.
        UserMessagingPlatform.loadConsentForm(activity, onLoaded, onLoadFailed);
    }

    public ConsentInfoUpdateListener(ResultActivity activity, Function0<Unit> formLoader, Function0<Unit> onFailure) {
        this.activity = activity;
        this.formLoader = formLoader;
        this.onFailure = onFailure;
    }
}
