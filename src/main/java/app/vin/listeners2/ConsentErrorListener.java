package app.vin.listeners2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.google.android.ump.ConsentInformation;

/**
 * This only stores the callback. The class defines no method of its own.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Function0<Unit> listener;

    public ConsentErrorListener(Function0<Unit> listener) {
        this.listener = listener;
    }
}
