/*
 * Torch-on handler for VinReaderActivity: after a haptic tick it hides imageFour, shows imageThree
 * and turns the camera torch on. ReaderToggleClickListener does the exact reverse, so the two
 * images act as one switch whose visible half shows the torch state.
 */
package app.vin.listeners2;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.camera.core.Camera;

import com.dalralix.vincheck.activities.VinReaderActivity;

import app.viewbinding.ScannerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderModeClickListener implements View.OnClickListener {
    public ReaderModeClickListener(VinReaderActivity activity, Camera camera) {
        this.activity = activity;
        this.camera = camera;
    }

    @Override
    public final void onClick(View view) {
        VinReaderActivity vinReaderActivity = activity;
        Camera camera = this.camera;
        Intrinsics.checkNotNullParameter(vinReaderActivity, "this$0");
        Intrinsics.checkNotNullParameter(camera, "$c");
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        ScannerBinding scannerBinding = vinReaderActivity.view;
        if (scannerBinding != null) {
            // The binding is read twice, and each read checks that it was set. An unset binding
            // throws Kotlin's uninitialized-property error before the torch is changed.
            scannerBinding.imageFour.setVisibility(View.GONE);
            ScannerBinding scannerBinding2 = vinReaderActivity.view;
            if (scannerBinding2 != null) {
                scannerBinding2.imageThree.setVisibility(View.VISIBLE);
                camera.getCameraControl().enableTorch(true);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    public final VinReaderActivity activity;
    public final Camera camera;
}
