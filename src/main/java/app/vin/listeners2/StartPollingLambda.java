/*
 * Starts ad polling: a Handler on the main looper and a non-daemon Timer run a ScanPollTask at
 * once and then every 500 ms. As a result, each posted AdLoadRunnable runs on the main thread.
 */
package app.vin.listeners2;

import android.os.Handler;
import android.os.Looper;

import com.dalralix.vincheck.activities.ResultActivity;

import java.util.Timer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class StartPollingLambda extends Lambda implements Function0 {
    public final Ref.BooleanRef adsLoading;
    public final ResultActivity activity;

    public StartPollingLambda(Ref.BooleanRef adsLoading, ResultActivity activity) {
        super(0);
        this.adsLoading = adsLoading;
        this.activity = activity;
    }

    @Override // Function0
    public Object invoke() {
        Handler handler = new Handler(Looper.getMainLooper());
        Timer timer = new Timer(false);
        // The timer is handed to the task so the posted runnable holds a reference to it; nothing
        // here cancels it.
        timer.scheduleAtFixedRate(new ScanPollTask(handler, this.adsLoading, this.activity, timer), 0L, 500L);
        return Unit.INSTANCE;
    }
}
