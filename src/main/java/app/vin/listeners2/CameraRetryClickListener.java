/*
 * Sends the user back to the camera by calling the activity's launchCamera.
 * CameraImageResultCallback attaches it to the retry button each time a captured image is shown.
 */
package app.vin.listeners2;

import android.view.View;

import com.dalralix.vincheck.activities.CameraVinReadActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CameraRetryClickListener implements View.OnClickListener {public final CameraVinReadActivity activity;

    @Override public final void onClick(View view) {
        CameraVinReadActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.launchCamera();
    }
    public CameraRetryClickListener(CameraVinReadActivity activity) {
        this.activity = activity;
    }
}
