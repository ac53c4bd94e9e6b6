package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Can run on any thread; ParsedItemsFilterRunnable is handed to the UI thread through runOnUiThread.
 */
public final class ResultUiRunnable implements Runnable {
    public final ResultActivity activity;

    @Override
    public final void run() {
        ResultActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.runOnUiThread(new ParsedItemsFilterRunnable(activity));
    }

    public ResultUiRunnable(ResultActivity activity) {
        this.activity = activity;
    }
}
