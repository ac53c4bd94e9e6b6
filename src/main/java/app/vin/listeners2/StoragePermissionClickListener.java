/*
 * Dialog button handler that gates the result screen's storage work. Newer Android versions go
 * straight to onStoragePermissionGranted, while older ones first check WRITE_EXTERNAL_STORAGE and
 * request it when it is missing.
 */
package app.vin.listeners2;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.content.pm.PackageManager;

import com.dalralix.vincheck.activities.ResultActivity;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public final ResultActivity activity;

    public StoragePermissionClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ResultActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Above Q means API 30 and up, where the runtime check is skipped entirely. On API 29 or
        // lower, a missing grant launches the request, and the launcher's callback decides what
        // follows.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            activity.onStoragePermissionGranted();
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
        } else {
            activity.onStoragePermissionGranted();
        }
    }
}
