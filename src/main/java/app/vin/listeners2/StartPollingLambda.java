package app.vin.listeners2;

import android.os.Handler;
import android.os.Looper;

import com.dalralix.vincheck.activities.ResultActivity;

import java.util.Timer;

/**
 * Starts polling on a new timer each time it is invoked.
 */
public final class StartPollingLambda extends j.n.c.l_2 implements j.n.b.a {
    public final j.n.c.s pressedFlag;
    public final ResultActivity activity;

    public StartPollingLambda(j.n.c.s pressedFlag, ResultActivity resultActivity) {
        super(0);
        this.pressedFlag = pressedFlag;
        this.activity = resultActivity;
    }

    @Override // j.n.b.a
    public Object a() {
        Handler handler = new Handler(Looper.getMainLooper());
        // A non-daemon timer thread keeps running until the timer is cancelled.
        Timer timer = new Timer(false);
        // The first run is immediate, then every 500 ms.
        timer.scheduleAtFixedRate(new ScanPollTask(handler, this.pressedFlag, this.activity, timer), 0L, 500L);
        return j.i_2.a;
    }
}
