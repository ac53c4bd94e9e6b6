/*
 * Hides the needUpdate layout and shows menuLayout, the reverse of ShowLoadingRunnable; because it
 * changes views, it must run on the UI thread.
 */
package app.vin.listeners;

import android.view.View;

import com.dalralix.vincheck.MainActivity;

public final class ShowContentRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        activity._binding.needUpdate.getRoot().setVisibility(View.GONE);
        activity._binding.menuLayout.setVisibility(View.VISIBLE);
    }

    public ShowContentRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
