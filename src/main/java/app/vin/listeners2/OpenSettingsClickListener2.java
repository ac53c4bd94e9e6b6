/*
 * Positive-button handler for the permission dialog built in PermissionResultCallback. It opens
 * the system app-details settings screen for this app's own package, where the user can grant
 * storage access by hand.
 */
package app.vin.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dalralix.vincheck.activities.FullImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSettingsClickListener2 implements DialogInterface.OnClickListener {
    public OpenSettingsClickListener2(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which) {
        FullImageActivity fullImageActivity = activity;
        Intrinsics.checkNotNullParameter(fullImageActivity, "this$0");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme URI picks which app's details page opens.
        intent.setData(Uri.fromParts("package", fullImageActivity.getPackageName(), null));
        fullImageActivity.startActivity(intent);
    }

    public final FullImageActivity activity;
}
