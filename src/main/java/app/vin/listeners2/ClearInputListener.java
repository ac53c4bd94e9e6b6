/*
 * Clears the manual VIN entry field when its clear button is tapped, with a click haptic first.
 */
package app.vin.listeners2;

import android.text.Editable;
import android.view.View;
import android.view.HapticFeedbackConstants;

import app.viewbinding.VinInputBinding;
import com.dalralix.vincheck.activities.EnterManuallyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearInputListener implements View.OnClickListener {
    public final EnterManuallyActivity activity;

    @Override
    public final void onClick(View view) {
        EnterManuallyActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Haptic feedback fires before the binding is checked, so it happens even when a missing
        // binding makes the click throw.
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        VinInputBinding binding = activity._binding;
        if (binding != null) {
            Editable text = binding.input.getText();
            // A null Editable means there is no text to clear, so the click ends without change.
            if (text != null) {
                text.clear();
                return;
            }
            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("_binding");
        throw null;
    }

    public ClearInputListener(EnterManuallyActivity activity) {
        this.activity = activity;
    }
}
