package app.vin.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.viewbinding.ScanResultBinding;

import com.dalralix.vincheck.activities.CameraVinReadActivity;
import com.dalralix.vincheck.activities.ResultActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Submits a corrected VIN typed by the user.
 */
public final class VinSubmitClickListener implements View.OnClickListener {
    public final CameraVinReadActivity activity;

    public VinSubmitClickListener(CameraVinReadActivity cameraVinReadActivity) {
        this.activity = cameraVinReadActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraVinReadActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ScanResultBinding senderImpl = this$0._binding;
        // With no binding, this path ends in a throw and the click is not handled.
        if (senderImpl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        EditText etCorrectResult = senderImpl.buttons.resultInput;
        Intrinsics.checkNotNullExpressionValue(etCorrectResult, "_binding.includedIsResultCorrect.etCorrectResult");
        Intrinsics.checkNotNullParameter(etCorrectResult, "et");
        Intrinsics.checkNotNullParameter(this$0, "context");
        // Only the length is checked: exactly 17 characters, the standard VIN length. Any
        // characters pass.
        if (etCorrectResult.getText().toString().length() == 17) {
            Intent intent = new Intent(this$0, ResultActivity.class);
            intent.putExtra("vin", etCorrectResult.getText().toString());
            this$0.startActivity(intent);
            // The camera screen is finished, so going back skips it.
            this$0.finish();
            return;
        }
        // Any length other than 17 leaves the user here with an inline error.
        etCorrectResult.setError("Vin not valid");
    }
}
