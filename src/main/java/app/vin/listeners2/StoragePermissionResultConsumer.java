package app.vin.listeners2;

import androidx.appcompat.app.AlertController;

import com.dalralix.vincheck.activities.ResultActivity;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the result of the storage permission request.
 */
public final class StoragePermissionResultConsumer implements ActivityResultCallback {
    public final ResultActivity activity;

    public StoragePermissionResultConsumer(ResultActivity activity) {
        this.activity = activity;
    }

    @Override // ActivityResultCallback
    public final void a(Object obj) {
        ResultActivity activity = this.activity;
        Boolean isGranted = (Boolean) obj;
        ResultActivity.Companion companion = ResultActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(isGranted, "result");
        // When granted, it continues the same way as when the permission already existed.
        if (isGranted.booleanValue()) {
            activity.onStoragePermissionGranted();
            return;
        }
        // When denied, a prompt opens. OK goes to AppSettingsClickListener and Cancel to
        // ResultDialogNoopListener.
        e.b.c.k_2.a builder = new MaterialAlertDialogBuilder(activity);
        AlertController.b params = builder.a_4;
        params.e = "Needs file storage permissions";
        AppSettingsClickListener positiveButtonClick = new AppSettingsClickListener(activity);
        params.h = "OK";
        params.i = positiveButtonClick;
        ResultDialogNoopListener negativeButtonClick = ResultDialogNoopListener.INSTANCE;
        params.j = "Cancel";
        params.k = negativeButtonClick;
        builder.c();
    }
}
