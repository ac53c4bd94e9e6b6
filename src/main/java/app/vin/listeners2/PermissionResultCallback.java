/*
 * Receives the result of the storage permission request for FullImageActivity. A grant saves the
 * image at once. A refusal logs full_image_permissions_e and shows a dialog whose OK button opens
 * the app's settings page through OpenSettingsClickListener2.
 */
package app.vin.listeners2;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalralix.vincheck.activities.FullImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements ActivityResultCallback {
    public PermissionResultCallback(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        FullImageActivity fullImageActivity = activity;
        Boolean isGranted = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fullImageActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(isGranted, "result");
        // obj is the Boolean grant flag, and a null value has already failed the not-null check
        // above.
        if (isGranted.booleanValue()) {
            fullImageActivity.saveImage();
            return;
        }
        FirebaseAnalytics.getInstance(fullImageActivity).logEvent("full_image_permissions_e", null);
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(fullImageActivity);
        dialog.setTitle("Needs Permissions").setMessage("Required permission to work with file").setPositiveButton("OK", new OpenSettingsClickListener2(fullImageActivity)).setNegativeButton("Cancel", EmptyClickListener.INSTANCE).show();
    }

    public final FullImageActivity activity;
}
