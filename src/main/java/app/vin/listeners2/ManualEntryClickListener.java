/*
 * Switches from the barcode scanner to the manual VIN entry screen.
 */
package app.vin.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalralix.vincheck.activities.BarCodeActivity;
import com.dalralix.vincheck.activities.EnterManuallyActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ManualEntryClickListener implements View.OnClickListener {
    public final BarCodeActivity activity;

    public ManualEntryClickListener(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, EnterManuallyActivity.class));
        // Finishing the scanner removes it from the back stack, so pressing back on the entry
        // screen does not return to it.
        activity.finish();
    }
}
