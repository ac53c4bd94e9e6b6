/*
 * Binds a block whose root LinearLayout holds a progress bar with id google_progress. bind checks
 * that one child, uses the root itself as container, and throws a NullPointerException naming
 * google_progress when it is absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalralix.vincheck.R;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind passes the same view for tryAgainContainer and for rootView, so container and rootView
   * reference one LinearLayout.
   */
  public ProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout tryAgainContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.container = tryAgainContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ConstantConditions")
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.google_progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; if it is not, this cast throws ClassCastException after
      // the progress bar was already found.
      LinearLayout tryAgainContainer = (LinearLayout) rootView;

      return new ProgressBinding((LinearLayout) rootView, progressBar, tryAgainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
