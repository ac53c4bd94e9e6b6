package app.vin.listeners2;

import android.app.Activity;
import android.view.MenuItem;

import com.dalralix.vincheck.activities.ResultActivity;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Listens for the result of a data operation.
 */

public final class ResultDataListener implements ActivityResultCallback {
  public final ResultActivity activity;

  public ResultDataListener(ResultActivity activity) {
    this.activity = activity;
  }

  /**
   * Acts only on Activity.RESULT_OK. Any other code leaves the request, the menu
   * and the list untouched.
   */
  @Override
  public final void onActivityResult(Object obj) {
    ResultActivity activity = this.activity;
    ActivityResult result = (ActivityResult) obj;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // Check if the result is returned successfully
    if (Activity.RESULT_OK == result.getResultCode()) {
      // clear the request
      activity.vinRushRequest = null;
      // hide the menu item
      MenuItem menuItem = activity.menuItem;
      if (menuItem != null) {
        menuItem.setVisible(false);
      }
      // Get the parsed items
      Iterable items = activity.parsedItems;
      if (items != null) {
        ArrayList filtered = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
          Object element = iterator.next();
          ParsedItem item = (ParsedItem) element;
          boolean hasName = false;
          // Items with an empty English name are dropped, including blank placeholder items. A
          // null list skips the list setup, but the menu item is still hidden.
          if (item.getNameEn().length() > 0) {
            hasName = true;
          }
          if (hasName) {
            filtered.add(element);
          }
        }
        // Get the list of parsed items
        List list = CollectionsKt.toMutableList(filtered);
        // Run on the UI thread with the activity
        activity.runOnUiThread(new ResultListSetupRunnable(activity, list));
      }
    }
  }
}
