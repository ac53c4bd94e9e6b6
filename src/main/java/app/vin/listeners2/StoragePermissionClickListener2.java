/*
 * Save-button handler for FullImageActivity. After a haptic tick it saves at once, unless the
 * platform needs a storage write permission that has not been granted yet. In that case it
 * launches the permission request instead, and this click does not save.
 */
package app.vin.listeners2;

import android.Manifest;
import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.dalralix.vincheck.activities.FullImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionClickListener2 implements View.OnClickListener {
    public StoragePermissionClickListener2(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FullImageActivity fullImageActivity = activity;
        Intrinsics.checkNotNullParameter(fullImageActivity, "this$0");
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        // API 29 and below need WRITE_EXTERNAL_STORAGE, and newer versions save without asking.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(fullImageActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                fullImageActivity.saveImage();
                return;
            }
            // The request's outcome comes back through the callback registered with
            // permissionLauncher. The null second argument means no launch options.
            fullImageActivity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
            return;
        }
        fullImageActivity.saveImage();
    }

    public final FullImageActivity activity;
}
