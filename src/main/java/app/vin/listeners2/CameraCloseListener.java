/*
 * Dialog button handler that finishes the camera VIN-reading activity whichever button was
 * pressed, since which is ignored.
 */
package app.vin.listeners2;

import android.content.DialogInterface;

import com.dalralix.vincheck.activities.CameraVinReadActivity;

public final class CameraCloseListener implements DialogInterface.OnClickListener {
    public final CameraVinReadActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    public CameraCloseListener(CameraVinReadActivity activity) {
        this.activity = activity;
    }
}
