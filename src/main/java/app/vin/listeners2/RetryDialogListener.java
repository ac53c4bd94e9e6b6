/*
 * Handles the scanner's try-again dialog: a click logs scanner_try_again with the activity's timer
 * value, then closes the camera frame this listener was given. Neither the dialog nor the pressed
 * button's index is read.
 */
package app.vin.listeners2;

import android.content.DialogInterface;

import app.vin.analytics.Analytics;
import com.dalralix.vincheck.activities.VinScannerActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.camera.core.ImageProxy;

public final class RetryDialogListener implements DialogInterface.OnClickListener {
    public final VinScannerActivity activity;
    public final ImageProxy imageProxy;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VinScannerActivity activity = this.activity;
        ImageProxy imageProxy = this.imageProxy;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(imageProxy, "$imageProxy");
        // The timer is sent as text through String.valueOf, so the event parameter is a string
        // whatever type timer has.
        String timer = String.valueOf(activity.timer);
        Analytics.logEvent(activity, "scanner_try_again", MapsKt.mapOf(new Pair<>("timer", timer)));
        // Closed on every click, whatever button was clicked, and only after the event is logged.
        imageProxy.close();
    }

    public RetryDialogListener(VinScannerActivity activity, ImageProxy imageProxy) {
        this.activity = activity;
        this.imageProxy = imageProxy;
    }
}
