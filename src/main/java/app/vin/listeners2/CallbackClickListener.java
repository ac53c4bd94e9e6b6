package app.vin.listeners2;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Dialog button that runs an optional callback. With a null callback the click does nothing.
 */
public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final Function0 callback;

    public CallbackClickListener(Function0 callback0) {
        this.callback = callback0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0 callback0 = this.callback;
        if (callback0 != null) {
            callback0.invoke();
        }
    }
}
