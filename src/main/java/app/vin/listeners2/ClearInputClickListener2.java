/*
 * Resets the scan result screen so capture can start again. Each step re-reads the activity's
 * _binding, and a null read throws UninitializedPropertyAccessException before the later steps
 * run. Because launchCamera is called before any binding check, the camera may already have been
 * relaunched when such a failure happens.
 */
package app.vin.listeners2;

import android.text.Editable;
import android.view.View;

import com.dalralix.vincheck.activities.CameraVinReadActivity;

import app.viewbinding.ScanResultBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Clear button on the scan result screen: restarts the camera, then hides the correction panel,
 * empties the input and removes its error.
 */
public final class ClearInputClickListener2 implements View.OnClickListener {
    public final CameraVinReadActivity activity;

    public ClearInputClickListener2(CameraVinReadActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraVinReadActivity cameraVinReadActivity = this.activity;
        Intrinsics.checkNotNullParameter(cameraVinReadActivity, "this$0");
        cameraVinReadActivity.launchCamera();
        ScanResultBinding scanResultBinding = cameraVinReadActivity._binding;
        if (scanResultBinding != null) {
            // INVISIBLE, so the hidden panel still keeps its layout space.
            scanResultBinding.buttons.rootView.setVisibility(View.INVISIBLE);
            ScanResultBinding scanResultBinding2 = cameraVinReadActivity._binding;
            if (scanResultBinding2 != null) {
                // Replacing the text with a fresh empty Editable clears any value that was typed
                // or recognized earlier.
                scanResultBinding2.buttons.resultInput.setText(Editable.Factory.getInstance().newEditable(""));
                ScanResultBinding scanResultBinding3 = cameraVinReadActivity._binding;
                if (scanResultBinding3 != null) {
                    // Passing null to setError removes any error icon and message left by an
                    // earlier validation.
                    scanResultBinding3.buttons.resultInput.setError(null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
    }
}
