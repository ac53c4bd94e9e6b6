/*
 * Dialog button handler that hands the click to the camera read activity's onBackPressed, so any
 * back handling that activity defines also runs here; the button index is ignored.
 */
package app.vin.listeners2;

import android.content.DialogInterface;

import com.dalralix.vincheck.activities.CameraVinReadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements DialogInterface.OnClickListener {
    public final CameraVinReadActivity activity;

    public BackClickListener(CameraVinReadActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        CameraVinReadActivity cameraVinReadActivity = this.activity;
        Intrinsics.checkNotNullParameter(cameraVinReadActivity, "this$0");
        cameraVinReadActivity.onBackPressed();
    }
}
