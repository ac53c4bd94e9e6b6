/*
 * Runs on the result screen after parsing. It keeps only the parsed items whose English name is
 * non-empty and hands them to showParsedItems as a mutable list. It then hides the progress bar
 * and tells the activity that parsing is done.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;
import com.dalralix.vincheck.models.GoogleProgressBar;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ParsedItemsFilterRunnable implements Runnable {
    public final ResultActivity activity;

    public ParsedItemsFilterRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResultActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Collection parsedItems = activity.parsedItems;
        // When the list is null or empty, showParsedItems is skipped, but the progress bar is still
        // hidden and parsing is still marked finished.
        if (parsedItems != null && !parsedItems.isEmpty()) {
            // Read again from the field; if it is null at this point, an uninitialized-property
            // exception is thrown.
            Iterable items = activity.parsedItems;
            if (items == null) {
                Intrinsics.throwUninitializedPropertyAccessException("parsedItems");
                throw null;
            }
            Collection filtered = new ArrayList();
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                ParsedItem item = (ParsedItem) element;
                // Example: names "Make", "" and "Model" leave two items. A list whose names are
                // all empty passes an empty list to showParsedItems.
                if (item.getNameEn().length() > 0) {
                    filtered.add(element);
                }
            }
            activity.showParsedItems(CollectionsKt.toMutableList(filtered));
        }
        GoogleProgressBar.Companion.invisible();
        activity.onParsingFinished();
    }
}
