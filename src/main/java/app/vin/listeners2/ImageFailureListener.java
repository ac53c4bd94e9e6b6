/*
 * Handles the failure of an image-based task on the VIN reader screen. It alerts the user and logs
 * an analytics event carrying the device's SDK level, model and brand.
 */
package app.vin.listeners2;

import android.app.Activity;
import android.os.Build;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.VinReaderActivity;

import app.vin.analytics.Analytics;
import com.google.android.gms.tasks.OnFailureListener;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFailureListener implements OnFailureListener {
    public final VinReaderActivity activity;

    public ImageFailureListener(VinReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(e, "it");
        // The alert is skipped for a finishing activity, but the analytics event below is sent
        // either way.
        if (!activity.isFinishing()) {
            String message = activity.getString(R.string.error_inflate_text);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_inflate_text)");
            Analytics.showAlert(activity, null, message);
        }

        // Report the device the recognition failed on
        Pair[] params = new Pair[3];
        // SDK_INT is turned into text so that all three map values are strings, matching the model
        // and brand fields.
        params[0] = new Pair<>("sdk", String.valueOf(Build.VERSION.SDK_INT));
        params[1] = new Pair<>("model", Build.MODEL);
        params[2] = new Pair<>("brand", Build.BRAND);
        Analytics.logEvent(activity, "by_image_error", MapsKt.mapOf(params));
    }
}
