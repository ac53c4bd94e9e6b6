/*
 * Starts one autofocus on the centre of the camera preview once the given view has a real size. As
 * a global layout listener it ignores passes where width or height is still 0 and stays
 * registered. On the first pass where both are positive, it removes itself, so focus is requested
 * only once. The focus lock is cancelled automatically after two seconds.
 */
package app.vin.listeners2;

import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.camera.core.CameraInfoUnavailableException;

import java.util.concurrent.TimeUnit;
import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;

public final class FocusMeteringListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Camera camera;

    public FocusMeteringListener(View view, Camera camera) {
        this.view = view;
        this.camera = camera;
    }

    @Override
    public void onGlobalLayout() {
        String tag = "ERROR";
        // Layout can run before measuring gives a size; returning without removing the listener
        // lets a later pass try again.
        if (this.view.getMeasuredWidth() > 0 && this.view.getMeasuredHeight() > 0) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // With a 1 by 1 factory, coordinates are normalised: 0.5f / 1 = 0.5 on each axis is
            // the centre of the surface.
            PointF pointF = new PointF(0.5f / ((float) 1), 0.5f / ((float) 1));
            MeteringPoint meteringPoint = new SurfaceOrientedMeteringPointFactory(1f, 1f).createPoint(pointF.x, pointF.y);
            Intrinsics.checkNotNullExpressionValue(meteringPoint, "SurfaceOrientedMeteringP\u2026   .createPoint(.5f, .5f)");
            try {
                if (false) {
                    throw (CameraInfoUnavailableException) null;
                }
                // FLAG_AF limits the action to autofocus, with no exposure or white-balance
                // metering.
                FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF);
                // After 2000 ms the focus and metering action is cancelled automatically.
                builder.setAutoCancelDuration(2000L, TimeUnit.MILLISECONDS);
                FocusMeteringAction action = builder.build();
                Intrinsics.checkNotNullExpressionValue(action, "Builder(\n               \u2026                }.build()");
                this.camera.getCameraControl().startFocusAndMetering(action);
            } catch (CameraInfoUnavailableException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.d(tag, "cannot access camera", e);
            }
        }
    }
}
