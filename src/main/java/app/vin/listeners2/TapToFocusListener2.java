/*
 * Turns a tap on the scanner preview into an autofocus request at the tapped spot. The down event
 * is claimed so that the up event follows. On the up event, the preview's current size builds a
 * metering-point factory, and the touch coordinates become a metering point. CameraX is then asked
 * to focus there with auto-cancel disabled, so the focus holds instead of timing out. A
 * camera-info error is reported to Crashlytics and logged.
 */
package app.vin.listeners2;

import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalralix.vincheck.activities.VinScannerActivity;

import app.viewbinding.CameraBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TapToFocusListener2 implements View.OnTouchListener {
    public TapToFocusListener2(VinScannerActivity activity, Camera camera) {
        this.activity = activity;
        this.camera = camera;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true on down makes the view
        // deliver the rest of the gesture, including the up. Any other action returns false.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }

            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            CameraBinding cameraBinding = activity.view;

            if (cameraBinding != null) {
                // The factory divides the touch coordinates by these sizes: a tap at (540, 960) on
                // a 1080 by 1920 preview gives the normalized point (0.5, 0.5).
                float width = cameraBinding.previewView.getWidth();
                CameraBinding cameraBinding2 = activity.view;
                if (cameraBinding2 != null) {
                    MeteringPointFactory meteringPointFactory = new SurfaceOrientedMeteringPointFactory(width, cameraBinding2.previewView.getHeight());
                    MeteringPoint meteringPoint = meteringPointFactory.createPoint(motionEvent.getX(), motionEvent.getY());
                    Intrinsics.checkNotNullExpressionValue(meteringPoint, "factory.createPoint(event.x, event.y)");
                    try {
                        // lets the checked exception be caught below; the camera call does not declare it
                        if (false) {
                            throw (CameraInfoUnavailableException) null;
                        }
                        CameraControl cameraControl = camera.getCameraControl();
                        // FLAG_AF limits the action to autofocus, with no auto-exposure or
                        // white-balance regions. disableAutoCancel keeps the focus locked until
                        // another action replaces it.
                        cameraControl.startFocusAndMetering(new FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF).disableAutoCancel().build());
                        return true;
                    } catch (CameraInfoUnavailableException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.d("ERROR", "cannot access camera", e);
                        // The event counts as consumed even when the camera could not be reached.
                        return true;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }

        }
        return true;
    }

    public final VinScannerActivity activity;
    public final Camera camera;
}
