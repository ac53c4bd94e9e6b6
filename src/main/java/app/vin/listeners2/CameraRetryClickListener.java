package app.vin.listeners2;

import android.view.View;

import com.dalralix.vincheck.activities.CameraVinReadActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Retry button that reopens the camera through the activity. It holds no other state.
 */
public final class CameraRetryClickListener implements View.OnClickListener {public final CameraVinReadActivity activity;

    @Override public final void onClick(View view) {
        CameraVinReadActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.launchCamera();
    }
    public CameraRetryClickListener(CameraVinReadActivity activity) {
        this.activity = activity;
    }
}
