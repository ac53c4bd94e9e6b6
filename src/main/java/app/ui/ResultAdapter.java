/*
 * Displays scraped SpecItem entries as key/value rows in a RecyclerView, one row per list element,
 * with a single layout for all of them. Each row shows the item's English name as key and its info
 * as value, except that a Highlights item always shows NONE.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.scrape.SpecItem;

import com.dalralix.vincheck.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResultAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference, so rows reflect changes to this list only after the RecyclerView is
     * notified.
     */
    public List<SpecItem> items;

    public static final class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView keyText;
        public TextView valueText;

        /**
         * Both lookups go through a null check, so a layout lacking either id fails when the
         * holder is created.
         */
        public ResultViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View keyView = view.findViewById(R.id.tv_result_one_item_key);
            Intrinsics.checkNotNullExpressionValue(keyView, "itemView.findViewById(R.id.tv_result_one_item_key)");
            this.keyText = (TextView) keyView;
            View valueView = view.findViewById(R.id.tv_result_one_item_value);
            Intrinsics.checkNotNullExpressionValue(valueView, "itemView.findViewById(R.\u2026tv_result_one_item_value)");
            this.valueText = (TextView) valueView;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }

    public ResultAdapter(Context context, List<SpecItem> parsedItems) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parsedItems, "parsedItems");
        this.context = context;
        this.items = parsedItems;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResultViewHolder resultViewHolder = (ResultViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(resultViewHolder, "p0");
        SpecItem specItem = this.items.get(position);
        TextView keyText = resultViewHolder.keyText;
        String name = specItem.nameEn;
        // NONE is the default, replaced by info for every name but Highlights; the comparison is
        // exact, so highlights written in another case still shows its info.
        String value = "NONE";
        if (!Intrinsics.areEqual(name, "Highlights")) {
            value = specItem.info;
        }
        // Both texts are set on every bind, so a recycled row keeps nothing from its previous
        // item.
        keyText.setText(name);
        resultViewHolder.valueText.setText(value);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "p0");
        View view = LayoutInflater.from(this.context).inflate(R.layout.one_item_result, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ResultViewHolder(view);
    }
}
