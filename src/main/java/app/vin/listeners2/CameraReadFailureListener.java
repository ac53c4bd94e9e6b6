/*
 * Turns a failed task into the activity's error dialog: onFailure null-checks the held activity
 * and the exception, then calls showErrorDialog without reading anything from the exception.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.activities.CameraVinReadActivity;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listens for failures of a camera VIN read task.
 */

public final class CameraReadFailureListener implements OnFailureListener {
  public final CameraVinReadActivity activity;

  public CameraReadFailureListener(CameraVinReadActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Exception exception) {
    CameraVinReadActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // The exception only has to pass this null check; its type and message never reach the dialog.
    Intrinsics.checkNotNullParameter(exception, "it");
    activity.showErrorDialog();
  }
}
