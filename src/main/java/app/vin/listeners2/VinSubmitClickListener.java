/*
 * Submit button on the scan result screen: it reads the corrected VIN field. When the text is
 * exactly 17 characters, it opens ResultActivity with that text as the "vin" extra and closes the
 * scan screen; otherwise it puts an error on the field.
 */
package app.vin.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.viewbinding.ScanResultBinding;

import com.dalralix.vincheck.activities.CameraVinReadActivity;
import com.dalralix.vincheck.activities.ResultActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VinSubmitClickListener implements View.OnClickListener {
    public final CameraVinReadActivity activity;

    public VinSubmitClickListener(CameraVinReadActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraVinReadActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ScanResultBinding binding = activity._binding;
        // A binding that is not yet set throws an uninitialized-property exception rather than
        // doing nothing.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        EditText etCorrectResult = binding.buttons.resultInput;
        Intrinsics.checkNotNullExpressionValue(etCorrectResult, "_binding.includedIsResultCorrect.etCorrectResult");
        Intrinsics.checkNotNullParameter(etCorrectResult, "et");
        Intrinsics.checkNotNullParameter(activity, "context");
        // Only the length is checked: 16 characters gets the error, while any 17 characters,
        // letters or symbols, pass.
        if (etCorrectResult.getText().toString().length() == 17) {
            Intent intent = new Intent(activity, ResultActivity.class);
            intent.putExtra("vin", etCorrectResult.getText().toString());
            activity.startActivity(intent);
            // finish() after startActivity, so back navigation from the result skips the scan
            // screen.
            activity.finish();
            return;
        }
        etCorrectResult.setError("Vin not valid");
    }
}
