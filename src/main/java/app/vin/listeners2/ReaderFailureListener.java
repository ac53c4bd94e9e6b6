/*
 * Handles a failed read of a camera frame in VinReaderActivity. It first logs reader_error. If the
 * activity is still live, it shows a dialog that offers to retry with the same frame or to close,
 * and the ImageProxy goes to the retry listener instead of being closed here. An activity that is
 * already finishing gets no dialog.
 */
package app.vin.listeners2;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.VinReaderActivity;

import app.vin.analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderFailureListener implements OnFailureListener {
    public ReaderFailureListener(VinReaderActivity activity, ImageProxy imageProxy) {
        this.activity = activity;
        this.imageProxy = imageProxy;
    }

    @Override
    public final void onFailure(Exception exception) {
        VinReaderActivity vinReaderActivity = activity;
        ImageProxy imageProxy = this.imageProxy;
        Intrinsics.checkNotNullParameter(vinReaderActivity, "this$0");
        Intrinsics.checkNotNullParameter(imageProxy, "$imageProxy");
        Intrinsics.checkNotNullParameter(exception, "it");
        Analytics.logEvent(vinReaderActivity, "reader_error");
        // isFinishing keeps a dialog from being built for an activity that is already closing.
        if (!vinReaderActivity.isFinishing()) {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(vinReaderActivity);
            dialog.setMessage(vinReaderActivity.getString(R.string.error_inflate_text));
            // The frame stays open while the dialog is showing, since only the finishing branch
            // closes it in this method.
            dialog.setNegativeButton("try again", new TryAgainClickListener(vinReaderActivity, imageProxy));
            dialog.setPositiveButton("OK", new VinReaderCloseListener(vinReaderActivity));
            dialog.show();
        } else {
            // With no retry to come, the frame is closed here so the camera can hand the next.
            imageProxy.close();
        }
    }

    public final VinReaderActivity activity;
    public final ImageProxy imageProxy;
}
