/*
 * Handles a failed scan of a camera frame. It logs a scanner_error event and, while the activity
 * is not finishing, shows a dialog with the error text, a try-again button and an OK button. The
 * try-again button gets the same frame through RetryDialogListener, and the OK button gets
 * FinishDialogListener. This listener does not close the frame itself. A runtime exception while
 * building or showing the dialog is sent to Crashlytics and otherwise ignored.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.VinScannerActivity;

import app.vin.analytics.Analytics;
import androidx.camera.core.ImageProxy;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;

public final class ScanErrorListener implements OnFailureListener {
    public final VinScannerActivity activity;
    public final ImageProxy imageProxy;

    public ScanErrorListener(VinScannerActivity activity, ImageProxy imageProxy) {
        this.activity = activity;
        this.imageProxy = imageProxy;
    }

    @Override
    public final void onFailure(Exception e) {
        VinScannerActivity vinScannerActivity = this.activity;
        ImageProxy proxy = this.imageProxy;
        Intrinsics.checkNotNullParameter(vinScannerActivity, "this$0");
        Intrinsics.checkNotNullParameter(proxy, "$imageProxy");
        Intrinsics.checkNotNullParameter(e, "it");
        Analytics.logEvent(vinScannerActivity, "scanner_error");
        try {
            // Showing a dialog on an activity that is finishing can fail with a window error, so
            // the dialog is skipped in that case.
            if (!vinScannerActivity.isFinishing()) {
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(vinScannerActivity);
                String message = vinScannerActivity.getString(R.string.error_inflate_text);
                dialogBuilder.setMessage(message);
                // The frame is handed to the try-again button, so the retry works on the same
                // image.
                RetryDialogListener retryDialogListener = new RetryDialogListener(vinScannerActivity, proxy);
                dialogBuilder.setNegativeButton("try again", retryDialogListener);
                FinishDialogListener finishDialogListener = new FinishDialogListener(vinScannerActivity);
                dialogBuilder.setPositiveButton("OK", finishDialogListener);
                dialogBuilder.show();
            }
        } catch (RuntimeException dialogException) {
            FirebaseCrashlytics.getInstance().recordException(dialogException);
        }
    }
}
