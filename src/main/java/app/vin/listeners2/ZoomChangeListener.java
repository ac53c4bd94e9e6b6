/*
 * Function1 that receives a zoom value as any Number, moves the reader's zoom slider to it and
 * applies it to the camera as linear zoom, so the slider and the camera stay in step.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.activities.VinReaderActivity;

import app.viewbinding.ScannerBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.camera.core.Camera;

public final class ZoomChangeListener extends Lambda implements Function1 {
    public final VinReaderActivity activity;
    public final Camera camera;

    public ZoomChangeListener(VinReaderActivity activity, Camera camera) {
        super(1);
        this.activity = activity;
        this.camera = camera;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        float zoom = ((Number) obj).floatValue();
        ScannerBinding scannerBinding = this.activity.view;
        if (scannerBinding != null) {
            scannerBinding.zoomSlider.setValue(zoom);
            // setLinearZoom takes a value from 0, minimum zoom, to 1, maximum zoom; for example,
            // 0.5 sets the midpoint of that linear scale.
            this.camera.getCameraControl().setLinearZoom(zoom);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
