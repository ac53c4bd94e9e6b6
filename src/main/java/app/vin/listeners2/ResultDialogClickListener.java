/*
 * Dialog button handler that ignores every click; one shared INSTANCE serves all dialogs because
 * it holds no state.
 */
package app.vin.listeners2;

import android.content.DialogInterface;

public final class ResultDialogClickListener implements DialogInterface.OnClickListener {
    public static final ResultDialogClickListener INSTANCE = new ResultDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
