package app.vin.listeners2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.ResultActivity;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.ui.AdsResultAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

/**
 * Runnable responsible for setting up the result list with the parsed items.
 */

public final class ResultListSetupRunnable implements Runnable {
  /**
   * The activity to setup the result list for.
   */

  public final ResultActivity activity;
  public final List parsedItems;

  public ResultListSetupRunnable(ResultActivity activity, List parsedItems) {
    this.activity = activity;
    this.parsedItems = parsedItems;
  }

  @Override
  public final void run() {
    ResultActivity activity = this.activity;
    // parsedItems must be mutable, since blank placeholder items are inserted into it below.
    List parsedItems = this.parsedItems;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(parsedItems, "$parsedItems");
    // Find the view to display the results in.
    View resultView = activity.findViewById(R.id.rv_result);
    Intrinsics.checkNotNullExpressionValue(resultView, "findViewById(R.id.rv_result)");
    // Initialize the RecyclerView.
    activity.recyclerView = (RecyclerView) resultView;
    // Vertical, and the layout is not reversed.
    activity.layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    // Range of positions for the ad item.
    IntRange range = new IntRange(3, 5);
    // Get the default random number generator.
    Random random = Random.Default;
    Intrinsics.checkNotNullParameter(range, "<this>");
    Intrinsics.checkNotNullParameter(random, "random");
    // The placeholder index is clamped to the list size. With 2 items and index 4 it becomes 2, an
    // append. The adapter receives the same index.
    int index;
    try {
      // Generate a random index to place the ad at.
      index = RangesKt.random(range, random);
    } catch (IllegalArgumentException e) {
      // Rethrown as NoSuchElementException, which this method does not catch.
      throw new NoSuchElementException(e.getMessage());
    }
    // If the index is past the end of the list, use the end of the list.
    index = parsedItems.size() <= index ? parsedItems.size() : index;
    // Add an empty item at the random index.
    parsedItems.add(index, new ParsedItem("", "", ""));
    // Add a second empty item at position 15.
    if (parsedItems.size() > 15) {
      // The second placeholder is added only when the list has more than 15 items after the first
      // insert. For example, 20 items become 21, then 22, with blanks at index and at 15. The
      // adapter receives 15 even when no blank was inserted there.
      parsedItems.add(15, new ParsedItem("", "", ""));
    }
    // Create the adapter.
    AdsResultAdapter resultAdapter = new AdsResultAdapter(
        activity,
        parsedItems,
        index,
        15,
        new SmallAdsFunction(activity),
        new BigAdsFunction(activity));
    activity.adapter = resultAdapter;
    // Set the adapter for the RecyclerView.
    RecyclerView recyclerView = activity.recyclerView;
    if (recyclerView != null) {
      recyclerView.setAdapter(resultAdapter);
      // Set the cache size.
      RecyclerView recyclerView2 = activity.recyclerView;
      if (recyclerView2 != null) {
        // Keeps up to 25 off-screen item views before they go to the recycled pool.
        recyclerView2.setItemViewCacheSize(25);
        // Initialize the layout manager.
        RecyclerView recyclerView3 = activity.recyclerView;
        if (recyclerView3 != null) {
          RecyclerView.LayoutManager layoutManager = activity.layoutManager;
          if (layoutManager != null) {
            recyclerView3.setLayoutManager(layoutManager);
            // Find the make or brand item.
            try {
              ArrayList summaryItems = new ArrayList();
              Iterator iterator = parsedItems.iterator();
              while (iterator.hasNext()) {
                Object element = iterator.next();
                ParsedItem item = (ParsedItem) element;
                if (Intrinsics.areEqual(item.getNameEn(), "Make") || Intrinsics.areEqual(item.getNameEn(), "Brand")) {
                  summaryItems.add(element);
                }
              }
              // The first Make or Brand item wins. get(0) throws when neither exists; the catch
              // then skips the model image, and the list stays shown.
              String info = ((ParsedItem) summaryItems.get(0)).getInfo();
              // Load the model image into the view.
              activity.runOnUiThread(new ModelImageLoader(info, activity));
            } catch (Exception ignored) { }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      throw null;
    }
  }
}
