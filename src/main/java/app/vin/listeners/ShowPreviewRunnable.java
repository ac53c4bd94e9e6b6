/*
 * Shows the banner layout and hides menuLayout, the reverse of ShowFallbackRunnable; because it
 * changes views, it must run on the UI thread.
 */
package app.vin.listeners;

import android.view.View;

import com.dalralix.vincheck.MainActivity;

public final class ShowPreviewRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        activity._binding.banner.getRoot().setVisibility(View.VISIBLE);
        activity._binding.menuLayout.setVisibility(View.GONE);
    }

    public ShowPreviewRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
