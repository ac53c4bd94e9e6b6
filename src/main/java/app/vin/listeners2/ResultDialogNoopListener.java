/*
 * Stateless dialog button handler whose click does nothing; use the shared INSTANCE rather than
 * new objects.
 */
package app.vin.listeners2;

import android.content.DialogInterface;

public final class ResultDialogNoopListener implements DialogInterface.OnClickListener {
    public static final ResultDialogNoopListener INSTANCE = new ResultDialogNoopListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
