/*
 * Submit button handler for the manual entry screen. Input of exactly 17 characters gets a
 * clock-tick haptic, is sent as the vin extra to a new ResultActivity, and the entry activity
 * finishes. Any other length gets a reject haptic where the device supports it and an error on the
 * input layout.
 */
package app.vin.listeners2;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.HapticFeedbackConstants;

import com.dalralix.vincheck.activities.EnterManuallyActivity;
import com.dalralix.vincheck.activities.ResultActivity;

import app.viewbinding.VinInputBinding;
import kotlin.jvm.internal.Intrinsics;

public final class VinSubmitClickListener2 implements View.OnClickListener {
    public final EnterManuallyActivity activity;

    public VinSubmitClickListener2(EnterManuallyActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EnterManuallyActivity enterManuallyActivity = this.activity;
        Intrinsics.checkNotNullParameter(enterManuallyActivity, "this$0");
        VinInputBinding vinInputBinding = enterManuallyActivity._binding;
        if (vinInputBinding != null) {
            // Only the length is checked, so any 17 characters pass, spaces included, while 16 or
            // 18 fail. String.valueOf turns a null text into the four-character "null", which
            // fails this test instead of throwing.
            if (String.valueOf(vinInputBinding.input.getText()).length() == 17) {
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                Intent intent = new Intent(enterManuallyActivity, ResultActivity.class);
                VinInputBinding vinInputBinding2 = enterManuallyActivity._binding;
                if (vinInputBinding2 != null) {
                    // The text is read again from the binding at this point, and that value is the
                    // one passed on as the vin extra.
                    intent.putExtra("vin", String.valueOf(vinInputBinding2.input.getText()));
                    enterManuallyActivity.startActivity(intent);
                    // Finishing removes the entry screen from the back stack, so going back from
                    // the result screen does not return to it.
                    enterManuallyActivity.finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                throw null;
            }
            // The reject haptic exists only from API 30, so older devices get no vibration
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.performHapticFeedback(HapticFeedbackConstants.REJECT);
            }
            VinInputBinding vinInputBinding2 = enterManuallyActivity._binding;
            if (vinInputBinding2 != null) {
                // The error is set on the surrounding layout, not the input field, and this
                // listener never clears it.
                vinInputBinding2.inputLayout.setErrorEnabled(true);
                VinInputBinding vinInputBinding3 = enterManuallyActivity._binding;
                if (vinInputBinding3 != null) {
                    vinInputBinding3.inputLayout.setError("Vin not valid");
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
