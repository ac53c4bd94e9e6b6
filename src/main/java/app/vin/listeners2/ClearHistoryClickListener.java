/*
 * Carries out a confirmed clearing of history. It deletes the stored history entry from the
 * activity's preferences, then swaps in an empty list adapter so the screen shows nothing. It
 * reads and writes the activity's preferences, adapter, recycler view and layout manager fields,
 * so those must be set up before the dialog button can be pressed.
 */
package app.vin.listeners2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.HistoryAdapter;
import com.dalralix.vincheck.activities.HistoryActivity;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public ClearHistoryClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        HistoryActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SharedPreferences sharedPreferences = activity.sharedPreferences;
        // A missing preferences object skips the delete, but the list on screen is still emptied
        // below.
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                SharedPreferences.Editor remove = edit.remove("history_items");
                if (remove != null) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the click handler does not wait on storage.
                    remove.apply();
                }
            }
        }
        activity.adapter = new HistoryAdapter(activity, new long[0], new LinkedHashMap<>());
        RecyclerView recyclerView = activity.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        RecyclerView.Adapter adapter = activity.adapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            RecyclerView recyclerView2 = activity.recyclerView;
            Intrinsics.checkNotNull(recyclerView2);
            RecyclerView.LayoutManager layoutManager = activity.layoutManager;
            if (layoutManager != null) {
                recyclerView2.setLayoutManager(layoutManager);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
