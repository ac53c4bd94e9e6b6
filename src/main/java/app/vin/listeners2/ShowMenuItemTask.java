/*
 * Runnable that makes the result activity's menuItem visible, and does nothing while that field is
 * still null.
 */
package app.vin.listeners2;

import android.view.MenuItem;

import com.dalralix.vincheck.activities.ResultActivity;

public final class ShowMenuItemTask implements Runnable {
    public final ResultActivity activity;

    @Override
    public final void run() {
        MenuItem menuItem = activity.menuItem;
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
    }

    public ShowMenuItemTask(ResultActivity activity) {
        this.activity = activity;
    }
}
