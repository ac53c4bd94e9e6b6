/*
 * Turns a finger lift on the reader's camera preview into a single autofocus request at that spot.
 * On ACTION_UP it gives a clock-tick haptic, scales the touch position by the preview's size to a
 * point between 0 and 1, and starts autofocus-only metering there. If the camera cannot be
 * reached, the error is sent to Crashlytics and the debug log instead of escaping the touch
 * handler.
 */
package app.vin.listeners2;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.HapticFeedbackConstants;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfoUnavailableException;

import com.dalralix.vincheck.activities.VinReaderActivity;

import app.viewbinding.ScannerBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class TapToFocusListener implements View.OnTouchListener {
    public final VinReaderActivity activity;
    public final Camera camera;

    public TapToFocusListener(VinReaderActivity activity, Camera camera) {
        this.activity = activity;
        this.camera = camera;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        boolean handled = true;
        // ACTION_DOWN returns true so that the gesture's ACTION_UP is delivered. Every
        // other action returns false.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                handled = false;
            } else {
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                ScannerBinding scannerBinding = this.activity.view;
                if (scannerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                // Width and height are stored as floats, so the division below yields fractions
                // instead of integer quotients.
                float width = scannerBinding.previewView.getWidth();
                ScannerBinding scannerBinding2 = this.activity.view;
                if (scannerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                float height = scannerBinding2.previewView.getHeight();
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // For example, a tap at x 540, y 300 on a 1080 by 1200 preview gives the point
                // (0.5, 0.25).
                PointF pointF = new PointF(x / width, y / height);
                // A factory sized 1.0 by 1.0 takes the normalized coordinates as they are, so the
                // point lands on the same relative spot of the camera surface.
                MeteringPoint meteringPoint = new SurfaceOrientedMeteringPointFactory(1.0f, 1.0f).createPoint(pointF.x, pointF.y);
                Intrinsics.checkNotNullExpressionValue(meteringPoint, "factory.createPoint(event.x, event.y)");
                try {
                    // lets the checked exception below be caught
                    if (false) {
                        throw (CameraInfoUnavailableException) null;
                    }
                    CameraControl cameraControl = this.camera.getCameraControl();
                    FocusMeteringAction.Builder focusActionBuilder = new FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF);
                    // Without disableAutoCancel, the focus lock would be released after the
                    // action's default duration; here it holds until another request replaces it.
                    focusActionBuilder.disableAutoCancel();
                    cameraControl.startFocusAndMetering(focusActionBuilder.build());
                } catch (CameraInfoUnavailableException e) {
                    // Recording the exception and logging it keeps a camera access failure from
                    // crashing the touch handler; the tap simply produces no focus change.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.d("ERROR", "cannot access camera", e);
                }
            }
        }
        return handled;
    }
}
