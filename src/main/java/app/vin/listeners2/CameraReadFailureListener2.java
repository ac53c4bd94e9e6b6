/*
 * Shows the activity's error dialog when a camera-read task fails. The exception is only
 * null-checked and is never inspected or logged, so every failure looks the same to the user.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.activities.CameraVinReadActivity;
import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

public final class CameraReadFailureListener2 implements OnFailureListener {
    public final CameraVinReadActivity activity;

    public CameraReadFailureListener2(CameraVinReadActivity activity) {
        this.activity = activity;
    }

    @Override // OnFailureListener
    public final void onFailure(Exception e) {
        CameraVinReadActivity cameraVinReadActivity = this.activity;
        Intrinsics.checkNotNullParameter(cameraVinReadActivity, "this$0");
        Intrinsics.checkNotNullParameter(e, "it");
        cameraVinReadActivity.showErrorDialog();
    }
}
