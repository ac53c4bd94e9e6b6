package app.vin.listeners2;

import androidx.appcompat.app.AlertController;

import com.dalralix.vincheck.activities.ResultActivity;

/**
 * Handles the result of the storage permission request.
 */
public final class StoragePermissionResultConsumer implements e.a.n.b {
    public final ResultActivity activity;

    public StoragePermissionResultConsumer(ResultActivity activity) {
        this.activity = activity;
    }

    @Override // e.a.n.b
    public final void a(Object obj) {
        ResultActivity activity = this.activity;
        Boolean isGranted = (Boolean) obj;
        ResultActivity.Companion companion = ResultActivity.Companion;
        j.n.c.k_2.f(activity, "this$0");
        j.n.c.k_2.e(isGranted, "result");
        // When granted, it continues the same way as when the permission already existed.
        if (isGranted.booleanValue()) {
            activity.onStoragePermissionGranted();
            return;
        }
        // When denied, a prompt opens. OK goes to AppSettingsClickListener and Cancel to
        // ResultDialogNoopListener.
        e.b.c.k_2.a builder = new f.g.b.e.n.b(activity);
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
