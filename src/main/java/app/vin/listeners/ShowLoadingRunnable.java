/*
 * Shows the needUpdate layout and hides menuLayout, the reverse of ShowContentRunnable; because it
 * changes views, it must run on the UI thread.
 */
package app.vin.listeners;

import android.view.View;

import com.dalralix.vincheck.MainActivity;

public final class ShowLoadingRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        activity._binding.needUpdate.getRoot().setVisibility(View.VISIBLE);
        activity._binding.menuLayout.setVisibility(View.GONE);
    }

    public ShowLoadingRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
