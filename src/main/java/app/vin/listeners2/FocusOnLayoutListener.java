/*
 * Defers a single centre autofocus until a view has been laid out. Registered as a global layout
 * listener, it waits for a positive measured width and height, unregisters itself, then asks the
 * camera to focus on the middle of the frame with a 2000 ms auto-cancel. Layout passes that leave
 * the view unmeasured are ignored, and the listener stays registered for the next one.
 */
package app.vin.listeners2;

import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.camera.core.CameraInfoUnavailableException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;

public final class FocusOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Camera camera;

    public FocusOnLayoutListener(View view, Camera camera) {
        this.view = view;
        this.camera = camera;
    }

    @Override
    public final void onGlobalLayout() {
        View vFinder = this.view;
        Camera camera = this.camera;
        int width = vFinder.getMeasuredWidth();
        if (width > 0) {
            int height = vFinder.getMeasuredHeight();
            if (height > 0) {
                // Removed before focusing, so later layout passes, which can be frequent, do not
                // each start a new focus request.
                vFinder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Dividing by 1 leaves 0.5, 0.5, which with the 1x1 factory below is the centre of
                // the surface.
                PointF point = new PointF(0.5F / (float) 1, 0.5F / (float) 1);
                MeteringPoint meteringPoint = new SurfaceOrientedMeteringPointFactory(1.0F, 1.0F).createPoint(point.x, point.y);
                Intrinsics.checkNotNullExpressionValue(meteringPoint, "SurfaceOrientedMeteringP\u2026   .createPoint(.5f, .5f)");

                try {
                    // lets the checked exception be caught below
                    if (false) {
                        throw (CameraInfoUnavailableException) null;
                    }
                    FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF);
                    builder.setAutoCancelDuration(2000L, TimeUnit.MILLISECONDS);

                    FocusMeteringAction action = builder.build();
                    Intrinsics.checkNotNullExpressionValue(action, "Builder(\n               \u2026                }.build()");
                    camera.getCameraControl().startFocusAndMetering(action);
                } catch (CameraInfoUnavailableException e) {
                    // Only CameraInfoUnavailableException is caught; the failure is recorded and
                    // logged, and since the listener is already removed, no retry follows.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.d("ERROR", "cannot access camera", e);
                }

            }
        }
    }
}
