/*
 * Click handler on the scanner screen that works on the activity's camera binding and the Camera
 * passed in at construction. A click first gives a clock-tick haptic, then swaps the two icons,
 * and only after that asks the camera control for the torch.
 */
package app.vin.listeners2;

import android.view.View;
import android.view.HapticFeedbackConstants;

import com.dalralix.vincheck.activities.VinScannerActivity;

import app.viewbinding.CameraBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.camera.core.Camera;

/**
 * Turns the torch on and swaps the icons. The right icon becomes GONE, freeing its space, and
 * the left icon becomes VISIBLE.
 */
public final class StartScanClickListener implements View.OnClickListener {
    public final VinScannerActivity activity;
    public final Camera camera;

    public StartScanClickListener(VinScannerActivity activity, Camera camera) {
        this.activity = activity;
        this.camera = camera;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VinScannerActivity vinScannerActivity = this.activity;
        Camera cameraHandle = this.camera;
        Intrinsics.checkNotNullParameter(vinScannerActivity, "this$0");
        Intrinsics.checkNotNullParameter(cameraHandle, "$c");
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        CameraBinding cameraBinding = vinScannerActivity.view;
        if (cameraBinding != null) {
            // Both binding reads must succeed before the torch call. A missing binding throws
            // UninitializedPropertyAccessException and leaves the torch unchanged, though the
            // haptic has already played.
            cameraBinding.imageRight.setVisibility(View.GONE);
            CameraBinding cameraBinding2 = vinScannerActivity.view;
            if (cameraBinding2 != null) {
                cameraBinding2.imageLeft.setVisibility(View.VISIBLE);
                // enableTorch(true) only switches the torch on; this listener never turns it off.
                cameraHandle.getCameraControl().enableTorch(true);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
