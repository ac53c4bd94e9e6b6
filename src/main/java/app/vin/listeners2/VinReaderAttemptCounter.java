package app.vin.listeners2;

import com.dalralix.vincheck.activities.VinReaderActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each run adds exactly one to the activity's timer count.
 */
public final class VinReaderAttemptCounter implements Runnable {public final VinReaderActivity activity;

    @Override public final void run() {
        VinReaderActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.timer++;
    }
    public VinReaderAttemptCounter(VinReaderActivity activity) {
        this.activity = activity;
    }
}
