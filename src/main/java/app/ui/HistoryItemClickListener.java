/*
 * Opens the result screen for one history card, passing that card's timestamp as the date extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.HapticFeedbackConstants;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemClickListener implements View.OnClickListener {

    public final HistoryAdapter adapter;

    public final int position;

    public HistoryItemClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        Intent intent = new Intent(historyAdapter.context, ResultActivity.class);
        // The timestamp is read from the adapter's array at click time, not bind time, and sent as
        // a decimal string; if the array has been replaced, the new one is read at the same index.
        intent.putExtra("date", String.valueOf(historyAdapter.dates[position]));
        historyAdapter.context.startActivity(intent);
    }
}
