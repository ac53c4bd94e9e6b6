/*
 * Runnable that makes the result activity's menu item visible when run, and does nothing while
 * that item is still null.
 */
package app.vin.listeners2;

import android.view.MenuItem;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Makes the menu item of the ResultActivity visible.
 */
public final class MenuVisibilityRunnable implements Runnable {

  public final ResultActivity activity;

  @Override
  public final void run() {
    ResultActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    MenuItem menuItem = activity.menuItem;
    // A null menuItem is skipped, so running this too early changes nothing and raises no error.
    if (menuItem != null) {
      menuItem.setVisible(true);
    }
  }

  public MenuVisibilityRunnable(ResultActivity activity) {
    this.activity = activity;
  }
}
