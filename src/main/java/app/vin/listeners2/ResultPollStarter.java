/*
 * When invoked, starts a non-daemon timer that runs a DelayedPollTask at once and then every 500
 * ms. The task receives a main-looper handler, the shared adsLoading flag, the activity and the
 * timer itself.
 */
package app.vin.listeners2;

import android.os.Handler;
import android.os.Looper;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Timer;
import kotlin.jvm.internal.Ref;

public final class ResultPollStarter extends Lambda<Unit> implements Function0<Unit> {
    public final Ref.BooleanRef adsLoading;
    public final ResultActivity activity;

    @Override
    public Unit invoke() {
        // The handler lets the task, which runs on the timer's thread, post work to the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // The timer is not kept here, so only the task holding it can cancel it; false makes its
        // thread non-daemon.
        Timer timer = new Timer(false);
        timer.scheduleAtFixedRate(
                new DelayedPollTask(
                        handler,
                        adsLoading,
                        activity,
                        timer
                ),
                0L,
                500L
        );
        return Unit.INSTANCE;
    }

    public ResultPollStarter(Ref.BooleanRef adsLoading, ResultActivity activity) {
        super(0);
        this.adsLoading = adsLoading;
        this.activity = activity;
    }
}
