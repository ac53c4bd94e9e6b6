package app.vin.listeners2;

import com.dalralix.vincheck.activities.CameraVinReadActivity;

/**
 * Failure callback for camera text recognition.
 */
public final class CameraReadFailureListener2 implements f.g.b.d.m.e_2 {
    public final CameraVinReadActivity activity;

    public CameraReadFailureListener2(CameraVinReadActivity activity) {
        this.activity = activity;
    }

    @Override // f.g.b.d.m.e_2
    public final void onFailure(Exception exc) {
        CameraVinReadActivity cameraVinReadActivity = this.activity;
        int flag = CameraVinReadActivity.DEFAULT_FLAG;
        j.n.c.k_2.f(cameraVinReadActivity, "this$0");
        j.n.c.k_2.f(exc, "it");
        // Any exception ends in the same failure handling, and the exception itself is not
        // reported here.
        cameraVinReadActivity.onRecognitionFailed();
    }
}
