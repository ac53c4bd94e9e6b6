/*
 * Handles a failed task the same way as CameraReadFailureListener: onFailure checks that the held
 * activity and the exception are non-null, then shows the activity's error dialog.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.activities.CameraVinReadActivity;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fallback listener for a failed camera VIN read task.
 */

public final class CameraReadFallbackListener implements OnFailureListener {
  public final CameraVinReadActivity activity;

  public CameraReadFallbackListener(CameraVinReadActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Exception exception) {
    CameraVinReadActivity cameraVinReadActivity = activity;
    // A null activity makes this check throw before any dialog is shown.
    Intrinsics.checkNotNullParameter(cameraVinReadActivity, "this$0");
    Intrinsics.checkNotNullParameter(exception, "it");
    cameraVinReadActivity.showErrorDialog();
  }
}
