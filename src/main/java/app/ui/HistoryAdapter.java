/*
 * Lists saved lookups, one card per entry in dates, with the parsed results for each date held in
 * historyItems under that same timestamp. Binding a card gathers the list saved under its date and
 * shows the VIN, the make or brand, and the formatted date and time. It then attaches a
 * HistoryItemClickListener that opens the result screen for that date. Any exception during
 * binding is logged and reported to Firebase Crashlytics rather than thrown, so one bad entry does
 * not stop the list from drawing.
 */
package app.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dalralix.vincheck.R;
import com.dalralix.vincheck.models.ParsedItem;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.text.StringsKt;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Timestamps in list order; each one is the key under which its parsed items are looked up in
     * historyItems, and getItemCount is its length.
     */
    public long[] dates;
    public final Map<Long, List<ParsedItem>> historyItems;

    /**
     * Looks up all four views once; a layout missing any of these ids fails the null check when
     * the holder is built, not when it is bound.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView nameText;
        public MaterialCardView cardView;
        public TextView vinText;

        public HistoryViewHolder(View view, Context context) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            Intrinsics.checkNotNullParameter(context, "context");
            View dateView = view.findViewById(R.id.tv_history_one_item_date);
            Intrinsics.checkNotNullExpressionValue(dateView, "itemView.findViewById(R.\u2026tv_history_one_item_date)");
            this.dateText = (TextView) dateView;
            View nameView = view.findViewById(R.id.tv_history_one_item_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.\u2026tv_history_one_item_name)");
            this.nameText = (TextView) nameView;
            View vinView = view.findViewById(R.id.tv_history_one_item_vin);
            Intrinsics.checkNotNullExpressionValue(vinView, "itemView.findViewById(R.\u2026.tv_history_one_item_vin)");
            this.vinText = (TextView) vinView;
            View card = view.findViewById(R.id.cv_history_item);
            Intrinsics.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.cv_history_item)");
            this.cardView = (MaterialCardView) card;
        }
    }

    public HistoryAdapter(Context context, long[] dates, Map<Long, List<ParsedItem>> historyItems) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dates, "dates");
        Intrinsics.checkNotNullParameter(historyItems, "historyItems");
        this.context = context;
        this.dates = dates;
        this.historyItems = historyItems;
    }

    @Override
    public int getItemCount() {
        return this.dates.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(historyViewHolder, "p0");
        // The Crashlytics instance is fetched before the try so that the catch can report to it.
        FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
        Intrinsics.checkNotNullExpressionValue(crashReporter, "getInstance()");
        try {
            // Keep only the history entries saved at this item's date
            Map<Long, List<ParsedItem>> filtered = new LinkedHashMap<>();
            // Map keys are unique, so filtered ends up with zero or one entry; that size is what
            // raw_items records for a later crash report.
            for (Map.Entry<Long, List<ParsedItem>> entry : this.historyItems.entrySet()) {
                if (entry.getKey().longValue() == this.dates[position]) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }
            crashReporter.setCustomKey("raw_items", String.valueOf(filtered.size()));
            // A recycled card is cleared first, so that nothing of the row it showed before stays.
            historyViewHolder.vinText.setText("");
            historyViewHolder.nameText.setText("");
            historyViewHolder.dateText.setText("");
            historyViewHolder.cardView.setOnClickListener(null);
            ParsedItem makeItem = null;
            // With no list for this date, the VIN and name views stay empty. A list with no "vin"
            // entry throws below. The catch then leaves the date text and the click listener of
            // this row unset.
            List<ParsedItem> list = filtered.get(Long.valueOf(this.dates[position]));
            ParsedItem vinItem = null;
            if (list != null) {
                // The VIN entry is matched on its English name ignoring case, so vin, VIN and Vin
                // all count, and the first match is used.
                for (ParsedItem candidate : list) {
                    if (StringsKt.equals(candidate.getNameEn(), "vin", true)) {
                        vinItem = candidate;
                        break;
                    }
                }
                if (vinItem == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
            if (vinItem != null) {
                historyViewHolder.vinText.setText("VIN: " + vinItem.getInfo());
            }
            List<ParsedItem> list2 = filtered.get(Long.valueOf(this.dates[position]));
            if (list2 != null) {
                for (ParsedItem candidate : list2) {
                    // Unlike the VIN search, this match is exact and case-sensitive; the first
                    // item named Make or Brand wins, and without one the name text stays empty.
                    if (Intrinsics.areEqual(candidate.getNameEn(), "Make") || Intrinsics.areEqual(candidate.getNameEn(), "Brand")) {
                        makeItem = candidate;
                        break;
                    }
                }
            }
            TextView dateText = historyViewHolder.dateText;
            Context context = this.context;
            long date = this.dates[position];
            // Date and time are each formatted with the device's user formats for this context,
            // then joined by a space.
            String time = DateFormat.getTimeFormat(context).format(Long.valueOf(date));
            dateText.setText(DateFormat.getDateFormat(context).format(Long.valueOf(date)) + " " + time);
            if (makeItem != null) {
                historyViewHolder.nameText.setText(makeItem.getInfo() + " ");
            }
            // The listener keeps the bound position and reads the date from dates only when
            // clicked.
            historyViewHolder.cardView.setOnClickListener(new HistoryItemClickListener(this, position));
        } catch (Exception e) {
            // The log line carries the timestamp of the failing row, and the exception goes to
            // Crashlytics as a non-fatal report.
            Log.e("myLogs", new StringBuilder("HistoryAdapter error ").append(this.dates[position]).toString());
            crashReporter.recordException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "p0");
        // One layout serves every row, so viewType is not used.
        View view = LayoutInflater.from(this.context).inflate(R.layout.one_item_history, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new HistoryViewHolder(view, this.context);
    }
}
