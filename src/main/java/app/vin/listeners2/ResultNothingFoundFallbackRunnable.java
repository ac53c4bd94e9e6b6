/*
 * Shows the nothing-found message on ResultActivity as a one-item result list and hides the
 * progress bar. The list is built here and then passed to ResultListSetupRunnable on the UI
 * thread, so run may be called off the UI thread. The progress bar is hidden on whichever thread
 * calls run.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.ResultActivity;
import com.dalralix.vincheck.models.GoogleProgressBar;
import com.dalralix.vincheck.models.ParsedItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResultNothingFoundFallbackRunnable implements Runnable {
    public ResultNothingFoundFallbackRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ResultActivity resultActivity = activity;
        Intrinsics.checkNotNullParameter(resultActivity, "this$0");
        String message = resultActivity.getString(R.string.nothing_found);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.nothing_found)");
        // The item has empty strings in its first two fields and the localized message in the
        // third.
        List<ParsedItem> list = CollectionsKt.mutableListOf(new ParsedItem[]{new ParsedItem("", "", message)});
        resultActivity.runOnUiThread(new ResultListSetupRunnable(resultActivity, list));
        GoogleProgressBar.Companion.invisible();
    }

    public final ResultActivity activity;
}
