/*
 * Reacts to the Boolean result of a permission request: when granted it calls the activity's
 * launchTargetActivity, otherwise it shows a dialog with the camera_permissions message whose OK
 * button opens this app's system settings page and whose Cancel button only closes the dialog.
 */
package app.vin.listeners;

import android.app.Dialog;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dalralix.vincheck.MainActivity;
import com.dalralix.vincheck.R;

public final class CameraPermissionResultHandler implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;

    @Override
    public final void onActivityResult(Boolean result) {
        if (result) {
            activity.launchTargetActivity();
        } else {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setMessage(activity.getString(R.string.camera_permissions));
            // The listener gets the builder rather than the dialog and reads the context from it
            // at click time.
            builder.setPositiveButton("OK", new OpenAppSettingsClickListener(builder));
            builder.setNegativeButton("Cancel", DismissDialogListener.INSTANCE);
            Dialog dialog = builder.create();
            dialog.show();
        }
    }

    public CameraPermissionResultHandler(MainActivity activity) {
        this.activity = activity;
    }
}
