/*
 * Replaces the results on ResultActivity with a single nothing-found entry, then hides the
 * progress bar. The list setup is posted through runOnUiThread, while the progress bar call runs
 * on the calling thread.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.ResultActivity;
import com.dalralix.vincheck.models.GoogleProgressBar;
import com.dalralix.vincheck.models.ParsedItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResultNothingFoundRunnable implements Runnable {
    public ResultNothingFoundRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ResultActivity resultActivity = activity;
        Intrinsics.checkNotNullParameter(resultActivity, "this$0");
        String message = resultActivity.getString(R.string.nothing_found);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.nothing_found)");
        // The single item has empty first and second fields and the localized nothing_found text
        // last.
        List<ParsedItem> list = CollectionsKt.mutableListOf(new ParsedItem[]{new ParsedItem("", "", message)});
        resultActivity.runOnUiThread(new ResultListSetupRunnable(resultActivity, list));
        GoogleProgressBar.Companion.invisible();
    }

    public final ResultActivity activity;
}
