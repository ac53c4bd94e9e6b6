/*
 * Torch-off handler for VinScannerActivity: after a haptic tick it shows imageRight, hides
 * imageLeft and switches the camera torch off, so the visible icon shows that the torch is off.
 */
package app.vin.listeners2;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.camera.core.Camera;

import com.dalralix.vincheck.activities.VinScannerActivity;

import app.viewbinding.CameraBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ScannerToggleClickListener implements View.OnClickListener {
    public ScannerToggleClickListener(VinScannerActivity activity, Camera camera) {
        this.activity = activity;
        this.camera = camera;
    }

    @Override
    public final void onClick(View view) {
        VinScannerActivity vinScannerActivity = activity;
        Camera camera = this.camera;
        Intrinsics.checkNotNullParameter(vinScannerActivity, "this$0");
        Intrinsics.checkNotNullParameter(camera, "$c");
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        // Each of the two binding reads is checked. An unset binding throws Kotlin's
        // uninitialized-property error, and a failure on the second read leaves imageRight already
        // shown with the torch unchanged.
        CameraBinding cameraBinding = vinScannerActivity.view;
        if (cameraBinding != null) {
            cameraBinding.imageRight.setVisibility(View.VISIBLE);
            CameraBinding cameraBinding2 = vinScannerActivity.view;
            if (cameraBinding2 != null) {
                cameraBinding2.imageLeft.setVisibility(View.GONE);
                // The torch future is not awaited.
                camera.getCameraControl().enableTorch(false);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    public final VinScannerActivity activity;
    public final Camera camera;
}
