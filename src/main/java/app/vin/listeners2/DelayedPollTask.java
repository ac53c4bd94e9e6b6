/*
 * Timer task that, on each tick, posts a NonPersonalizedAdLoadRunnable carrying the shared loading
 * flag, the activity and the timer to the handler. The work therefore runs on the handler's thread
 * rather than on the Timer's background thread.
 */
package app.vin.listeners2;

import android.os.Handler;

import com.dalralix.vincheck.activities.ResultActivity;

import java.util.Timer;
import java.util.TimerTask;
import kotlin.jvm.internal.Ref;

public final class DelayedPollTask extends TimerTask {
    public final Handler handler;
    public final ResultActivity activity;
    public final Ref.BooleanRef adsLoading;
    public final Timer timer;

    public DelayedPollTask(Handler handler, Ref.BooleanRef adsLoading, ResultActivity activity, Timer timer) {
        this.handler = handler;
        this.adsLoading = adsLoading;
        this.activity = activity;
        this.timer = timer;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.handler.post(new NonPersonalizedAdLoadRunnable(this.adsLoading, this.activity, this.timer));
    }
}
