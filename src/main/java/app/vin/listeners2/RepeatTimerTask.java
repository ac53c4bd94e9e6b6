/*
 * Timer task that, on each run, posts a new VinReaderAttemptCounter to the handler, so the work
 * happens on the handler's thread instead of the timer's background thread.
 */
package app.vin.listeners2;

import android.os.Handler;

import com.dalralix.vincheck.activities.VinReaderActivity;

import java.util.TimerTask;

public final class RepeatTimerTask extends TimerTask {
    public final Handler handler;
    public final VinReaderActivity activity;

    public RepeatTimerTask(Handler handler, VinReaderActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        Handler handler = this.handler;
        VinReaderActivity activity = this.activity;
        handler.post(new VinReaderAttemptCounter(activity));
    }
}
