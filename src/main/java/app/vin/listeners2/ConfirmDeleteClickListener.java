package app.vin.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.HistoryActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks for confirmation before deleting history.
 */
public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public ConfirmDeleteClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HistoryActivity activity = this.activity;
        int i = HistoryActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        e.b.c.k_2.a builder = new e.b.c.k_2.a(activity);
        String title = activity.getString(R.string.attention);
        builder.a_4.e = title;

        String message = activity.getString(R.string.confirm_delete_history);
        AlertController.b barCodeDialog = builder.a_4;
        barCodeDialog.g = message;
        barCodeDialog.c = android.R.drawable.ic_dialog_alert;
        // The positive button clears the history through ClearHistoryClickListener; the negative
        // one uses the shared cancel listener.
        builder.b(activity.getString(R.string.yes), new ClearHistoryClickListener(activity));

        String negativeString = activity.getString(R.string.cancel);

        CancelDialogClickListener cancelDialogClickListener = CancelDialogClickListener.instance;

        barCodeDialog.j = negativeString;
        barCodeDialog.k = cancelDialogClickListener;

        // The last builder step is skipped on a finishing activity, where a dialog could crash.
        if (!activity.isFinishing()) {
            builder.c();
        }
    }
}
