/*
 * Adapts a Kotlin no-argument function to the consent-info update failure callback.
 */
package app.vin.listeners2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Runs the callback when the consent information cannot be updated.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Function0<Unit> listener;

    public ConsentErrorListener(Function0<Unit> listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // The FormError is dropped, so the callback cannot tell which error occurred.
        listener.invoke();
    }
}
