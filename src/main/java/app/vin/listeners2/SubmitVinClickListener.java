/*
 * Validates the VIN in the barcode screen's text field. When it passes, it opens the result screen
 * with that VIN and closes the scanner.
 */
package app.vin.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.viewbinding.BarCodeBinding;
import com.dalralix.vincheck.activities.BarCodeActivity;
import com.dalralix.vincheck.activities.ResultActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitVinClickListener implements View.OnClickListener {
    public final BarCodeActivity activity;

    public SubmitVinClickListener(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BarCodeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BarCodeBinding barcodeActivityBinding = activity._binding;
        if (barcodeActivityBinding != null) {
            EditText editText = barcodeActivityBinding.buttons.resultInput;
            Intrinsics.checkNotNullExpressionValue(editText, "_binding.includedIsResultCorrect.etCorrectResult");

            Intrinsics.checkNotNullParameter(editText, "et");
            Intrinsics.checkNotNullParameter(activity, "context");

            // The only check is a length of exactly 17 characters; letters, digits and spaces are
            // not inspected, so 16 or 18 characters fail while any 17 pass.
            if (editText.getText().toString().length() == 17) {
                Intent intent = new Intent(activity, ResultActivity.class);
                intent.putExtra("vin", editText.getText().toString());
                activity.startActivity(intent);
                activity.finish();
                return;
            }

            // A failed check leaves the user on this screen with an error on the field, which the
            // clear button later removes.
            editText.setError("Vin not valid");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_binding");
        throw null;
    }
}
