package app.vin.listeners2;

import android.content.DialogInterface;

import com.dalralix.vincheck.activities.HistoryActivity;

/**
 * Shared negative-button handler; stateless, so one instance serves every dialog.
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener instance = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = HistoryActivity.Companion;
        // cancel() rather than dismiss() also fires the dialog's cancel listener.
        dialogInterface.cancel();
    }
}
