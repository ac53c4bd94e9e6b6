/*
 * Dialog button handler that runs a caller-supplied Function0 when clicked. The callback is
 * optional: with null the click does nothing, and the button index is never passed on.
 */
package app.vin.listeners2;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final Function0 callback;

    public CallbackClickListener(Function0 callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function0 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
