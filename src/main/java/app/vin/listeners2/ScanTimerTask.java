/*
 * Runs on the Timer's thread and, each time it fires, posts a ScanCounterIncrementer to the
 * handler, so the activity's timer field only changes on the handler's thread.
 */
package app.vin.listeners2;

import android.os.Handler;

import com.dalralix.vincheck.activities.VinScannerActivity;

import java.util.TimerTask;

public final class ScanTimerTask extends TimerTask {
    public final Handler handler;
    public final VinScannerActivity activity;

    public ScanTimerTask(Handler handler, VinScannerActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.handler.post(new ScanCounterIncrementer(this.activity));
    }
}
