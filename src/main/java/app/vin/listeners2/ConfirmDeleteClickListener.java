/*
 * Asks the user to confirm before history is wiped. A click builds an alert dialog whose yes
 * button runs the history-clearing listener for the same activity and whose cancel button only
 * closes the dialog.
 */
package app.vin.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.HistoryActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public ConfirmDeleteClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HistoryActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = activity.getString(R.string.attention);
        builder.setTitle(title);

        String message = activity.getString(R.string.confirm_delete_history);
        AlertDialog.Builder dialogBuilder = builder;
        dialogBuilder.setMessage(message);
        dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(activity.getString(R.string.yes), new ClearHistoryClickListener(activity));

        String negativeString = activity.getString(R.string.cancel);

        dialogBuilder.setNegativeButton(negativeString, CancelDialogClickListener.instance);

        // A finishing activity gets no dialog, since showing a window for an activity that is
        // going away can fail; in that case nothing is cleared.
        if (!activity.isFinishing()) {
            builder.show();
        }
    }
}
