/*
 * Holds no state of its own: the counter lives on the activity, so every instance made for one
 * activity adds to the same timer field.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.activities.VinReaderActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each run adds exactly one to the activity's timer count.
 */
public final class VinReaderAttemptCounter implements Runnable {public final VinReaderActivity activity;

    @Override public final void run() {
        VinReaderActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.timer++;
    }
    public VinReaderAttemptCounter(VinReaderActivity activity) {
        this.activity = activity;
    }
}
