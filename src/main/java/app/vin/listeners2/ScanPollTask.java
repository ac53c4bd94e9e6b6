/*
 * Timer task for the ad polling loop that StartPollingLambda schedules. On every tick it posts an
 * AdLoadRunnable to the handler, carrying the shared loading flag, the activity and the same
 * timer, which moves the work off the Timer thread.
 */
package app.vin.listeners2;

import android.os.Handler;

import com.dalralix.vincheck.activities.ResultActivity;

import java.util.Timer;
import java.util.TimerTask;
import kotlin.jvm.internal.Ref;

public final class ScanPollTask extends TimerTask {
    public final Handler handler;

    public final Ref.BooleanRef adsLoading;

    public final ResultActivity activity;

    public final Timer timer;

    public ScanPollTask(Handler handler, Ref.BooleanRef adsLoading, ResultActivity activity, Timer timer) {
        this.handler = handler;
        this.adsLoading = adsLoading;
        this.activity = activity;
        this.timer = timer;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.handler.post(new AdLoadRunnable(this.adsLoading, this.activity, this.timer));
    }
}
