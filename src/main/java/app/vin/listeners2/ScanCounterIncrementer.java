package app.vin.listeners2;

import com.dalralix.vincheck.activities.VinScannerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Increments timer, the seconds. ScanTimerTask posts it through a Handler so the field changes on that
 * handler's thread, not on the timer thread.
 */
public final class ScanCounterIncrementer implements Runnable {
    public final VinScannerActivity activity;

    public ScanCounterIncrementer(VinScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VinScannerActivity vinScannerActivity = this.activity;
        Intrinsics.checkNotNullParameter(vinScannerActivity, "this$0");
        vinScannerActivity.timer++;
    }
}
