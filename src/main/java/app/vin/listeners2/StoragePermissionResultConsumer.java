/*
 * Receives the answer to the storage permission request. A grant continues through
 * onStoragePermissionGranted. A denial opens a dialog whose OK button goes to
 * AppSettingsClickListener and whose Cancel button uses the shared ResultDialogNoopListener.
 */
package app.vin.listeners2;


import com.dalralix.vincheck.activities.ResultActivity;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionResultConsumer implements ActivityResultCallback<Boolean> {
    public final ResultActivity activity;

    public StoragePermissionResultConsumer(ResultActivity activity) {
        this.activity = activity;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Boolean result) {
        ResultActivity activity = this.activity;
        Boolean isGranted = result;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null result throws here instead of being treated as a denial.
        Intrinsics.checkNotNullExpressionValue(isGranted, "result");
        if (isGranted.booleanValue()) {
            activity.onStoragePermissionGranted();
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle("Needs file storage permissions");
        AppSettingsClickListener positiveButtonClick = new AppSettingsClickListener(activity);
        builder.setPositiveButton("OK", positiveButtonClick);
        ResultDialogNoopListener negativeButtonClick = ResultDialogNoopListener.INSTANCE;
        builder.setNegativeButton("Cancel", negativeButtonClick);
        // Each denial builds and shows a fresh dialog.
        builder.show();
    }
}
