/*
 * Handles the try-again dialog button of the VIN reader: it logs a reader_try_again event carrying
 * the current timer value, then closes the held camera frame. The dialog and the button index are
 * not used.
 */
package app.vin.listeners2;

import android.content.DialogInterface;

import com.dalralix.vincheck.activities.VinReaderActivity;

import app.vin.analytics.Analytics;
import androidx.camera.core.ImageProxy;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TryAgainClickListener implements DialogInterface.OnClickListener {
    public final VinReaderActivity activity;
    public final ImageProxy imageProxy;

    public TryAgainClickListener(VinReaderActivity activity, ImageProxy imageProxy) {
        this.activity = activity;
        this.imageProxy = imageProxy;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        VinReaderActivity vinReaderActivity = this.activity;
        ImageProxy proxy = this.imageProxy;
        Intrinsics.checkNotNullParameter(vinReaderActivity, "this$0");
        Intrinsics.checkNotNullParameter(proxy, "$imageProxy");
        // The timer is passed as text, so a value of 12 is sent as "12".
        Analytics.logEvent(vinReaderActivity, "reader_try_again", MapsKt
                .mapOf(new Pair<>("timer", String.valueOf(vinReaderActivity.timer))));
        // Closing the frame releases it; this listener starts no new recognition itself.
        proxy.close();
    }
}
