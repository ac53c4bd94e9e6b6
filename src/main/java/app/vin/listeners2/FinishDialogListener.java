/*
 * Dialog button handler that closes the scanner activity by calling finish, whichever button it is
 * attached to. The button index is ignored, and no activity result is set.
 */
package app.vin.listeners2;

import android.content.DialogInterface;

import com.dalralix.vincheck.activities.VinScannerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishDialogListener implements DialogInterface.OnClickListener {
    public final VinScannerActivity activity;

    public FinishDialogListener(VinScannerActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        VinScannerActivity vinScannerActivity = this.activity;
        Intrinsics.checkNotNullParameter(vinScannerActivity, "this$0");
        vinScannerActivity.finish();
    }
}
