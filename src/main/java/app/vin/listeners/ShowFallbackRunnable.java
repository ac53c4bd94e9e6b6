/*
 * Hides the banner layout and shows menuLayout, the reverse of ShowPreviewRunnable; because it
 * changes views, it must run on the UI thread.
 */
package app.vin.listeners;

import android.view.View;

import com.dalralix.vincheck.MainActivity;

public final class ShowFallbackRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        activity._binding.banner.getRoot().setVisibility(View.GONE);
        activity._binding.menuLayout.setVisibility(View.VISIBLE);
    }

    public ShowFallbackRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
