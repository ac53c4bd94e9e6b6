/*
 * Holds the full-image viewer inflated from activity_full_image: next and previous image buttons,
 * a zoomable TouchImageView and a save button. inflate looks up each view by id and passes it to
 * the constructor. The constructor keeps five of its seven arguments; closeButton and loadProgress
 * are not stored, so the close view is reachable only through the root.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalralix.vincheck.R;
import com.ortiz.touchview.TouchImageView;

public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final TouchImageView touchImage;

  @NonNull
  public final ImageView saveButton;

  /**
   * Two ImageViews come in a row, and the second one becomes saveButton. Swapping closeButton and
   * saveButton compiles but binds saveButton to the other view.
   */
  public ImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton nextButton, @NonNull ImageButton previousButton,
      @NonNull TouchImageView touchImage, @NonNull ImageView closeButton, @NonNull ImageView saveButton,
      @NonNull ProgressBar loadProgress) {
    this.rootView = rootView;
    this.btnNext = nextButton;
    this.btnPrevious = previousButton;
    this.touchImage = touchImage;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates activity_full_image. */
  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_full_image, null, false);
    // Each generic findViewById result is cast to its parameter type, so the view with id
    // imageView must be a TouchImageView, or ClassCastException is thrown. The constructor never
    // reads the final loadProgress argument.
    return new ImageViewerBinding((ConstraintLayout) root, root.findViewById(R.id.btn_next),
        root.findViewById(R.id.btn_previous), root.findViewById(R.id.imageView),
        root.findViewById(R.id.close_button), root.findViewById(R.id.save_button), null);
  }
}
