/*
 * Runnable that keeps only the activity's parsed items with a non-empty English name. It builds a
 * new mutable list of them and passes it to showParsedItems, leaving the activity's own list
 * unchanged.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilterNamedItemsRunnable implements Runnable {
    public final ResultActivity activity;

    public FilterNamedItemsRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResultActivity resultActivity = this.activity;
        Intrinsics.checkNotNullParameter(resultActivity, "this$0");
        Iterable items = resultActivity.parsedItems;
        if (items != null) {
            ArrayList namedItems = new ArrayList();
            for (Object item : items) {
                // Only a length of zero drops an item, so names made of spaces are kept. For
                // example, items named "Engine", "" and " " yield two entries.
                if (((ParsedItem) item).getNameEn().length() > 0) {
                    namedItems.add(item);
                }
            }
            resultActivity.showParsedItems(CollectionsKt.toMutableList(namedItems));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("parsedItems");
        throw null;
    }
}
