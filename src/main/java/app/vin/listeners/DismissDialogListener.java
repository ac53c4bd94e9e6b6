package app.vin.listeners;

import android.content.DialogInterface;

/**
 * Stateless and shared; reuse INSTANCE rather than creating one per dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes itself.
    }
}
