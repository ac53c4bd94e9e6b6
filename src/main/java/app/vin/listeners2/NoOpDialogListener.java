/*
 * Dialog button handler that does nothing on click. A single shared INSTANCE is enough because it
 * holds no state.
 */
package app.vin.listeners2;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
