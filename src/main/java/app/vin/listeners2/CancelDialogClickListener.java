/*
 * Shared stateless dialog button handler that cancels the dialog it is attached to, which also
 * dismisses it.
 */
package app.vin.listeners2;

import android.content.DialogInterface;


public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener instance = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
