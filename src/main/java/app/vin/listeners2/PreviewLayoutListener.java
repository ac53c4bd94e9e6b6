/*
 * Waits until a view has a real measured size, then enables tap-to-focus on the reader activity's
 * camera preview. It does this by attaching a TapToFocusListener bound to the same camera.
 */
package app.vin.listeners2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dalralix.vincheck.activities.VinReaderActivity;

import app.viewbinding.ScannerBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.camera.core.Camera;

public final class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VinReaderActivity activity;
    public final Camera camera;
    public final View view;

    public PreviewLayoutListener(View view, VinReaderActivity activity, Camera camera) {
        this.view = view;
        this.activity = activity;
        this.camera = camera;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // A layout pass with zero width or height is skipped, and the listener stays registered
        // for the next pass.
        if (this.view.getMeasuredWidth() > 0 && this.view.getMeasuredHeight() > 0) {
            // Unregistering first makes the setup run once; without it, every later layout pass
            // would install yet another touch listener.
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            VinReaderActivity vinReaderActivity = this.activity;
            ScannerBinding scannerBinding = vinReaderActivity.view;
            if (scannerBinding != null) {
                scannerBinding.previewView.setOnTouchListener(new TapToFocusListener(vinReaderActivity, this.camera));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }
    }
}
