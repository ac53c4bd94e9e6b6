/*
 * Installs tap-to-focus on the scanner preview once layout has given the watched view a real size.
 * Layout passes where the width or height is zero are ignored. The first pass with both sizes
 * positive unregisters this listener, so the touch listener is attached only once, using the
 * camera given to the constructor.
 */
package app.vin.listeners2;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.camera.core.Camera;

import com.dalralix.vincheck.activities.VinScannerActivity;

import app.viewbinding.CameraBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public PreviewLayoutListener2(View view, VinScannerActivity activity, Camera camera) {
        this.view = view;
        this.activity = activity;
        this.camera = camera;
    }

    @Override
    public void onGlobalLayout() {
        if (this.view.getMeasuredWidth() > 0 && this.view.getMeasuredHeight() > 0) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            CameraBinding cameraBinding = activity.view;
            if (cameraBinding != null) {
                cameraBinding.previewView.setOnTouchListener(new TapToFocusListener2(activity, camera));
            } else {
                // An unset view binding on the activity raises Kotlin's uninitialized-property
                // error.
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }
    }

    public final View view;
    public final VinScannerActivity activity;
    public final Camera camera;
}
