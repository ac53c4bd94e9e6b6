/*
 * Resets the barcode screen. It hides the result-entry panel, empties its text field and clears
 * any error on it, then restarts the camera preview so scanning can begin again. Every step goes
 * through the activity's binding, which must already be inflated when the button is clicked.
 */
package app.vin.listeners2;

import android.text.Editable;
import android.view.View;

import app.viewbinding.BarCodeBinding;
import com.dalralix.vincheck.activities.BarCodeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClearInputClickListener implements View.OnClickListener {
    public final BarCodeActivity activity;

    public ClearInputClickListener(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BarCodeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BarCodeBinding barcodeActivityBinding = activity._binding;
        if (barcodeActivityBinding != null) {
            // Panel goes GONE first, then its text field is emptied. Each later step reads
            // _binding again, and a null there at any step ends in throw null.
            barcodeActivityBinding.buttons.rootView.setVisibility(View.GONE);
            BarCodeBinding barcodeActivityBinding2 = activity._binding;
            if (barcodeActivityBinding2 != null) {
                // A fresh empty Editable replaces whatever was typed or scanned, so a later submit
                // reads an empty field.
                barcodeActivityBinding2.buttons.resultInput.setText(Editable.Factory.getInstance().newEditable(""));
                BarCodeBinding barcodeActivityBinding3 = activity._binding;
                if (barcodeActivityBinding3 != null) {
                    // Clearing the error removes any message left on the field, such as the one
                    // set when a submitted VIN is not 17 characters long.
                    barcodeActivityBinding3.buttons.resultInput.setError(null);
                    BarCodeBinding barcodeActivityBinding4 = activity._binding;
                    if (barcodeActivityBinding4 != null) {
                        // The preview is stopped and then resumed, which restarts it, and the
                        // activity is passed to the scanner as it resumes.
                        barcodeActivityBinding4.scanner.stopCameraPreview();
                        BarCodeBinding barcodeActivityBinding5 = activity._binding;
                        if (barcodeActivityBinding5 != null) {
                            barcodeActivityBinding5.scanner.resumeCameraPreview(activity);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_binding");
        throw null;
    }
}
