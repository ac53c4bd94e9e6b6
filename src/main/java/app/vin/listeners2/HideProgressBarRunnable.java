/*
 * Shared stateless task that, when run, hides the app-wide progress bar through its companion
 * object.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.models.GoogleProgressBar;

public final class HideProgressBarRunnable implements Runnable {
    public static final HideProgressBarRunnable instance = new HideProgressBarRunnable();

    @Override
    public final void run() {
        GoogleProgressBar.Companion.invisible();
    }
}
