/*
 * Holds a camera screen's views: a CameraX PreviewView, top, bottom and overlay frames, left and
 * right images, and a bottom linear layout. There is no factory; the caller finds each view and
 * passes it to the constructor, which keeps eight of its ten arguments.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final FrameLayout frameOverlay;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final PreviewView previewView;

  /**
   * card and layout are accepted but not stored. frameBottom, frameArea and frameTop share one
   * type, as do layout and layoutBottom, so a mix-up among them compiles and binds the wrong view.
   */
  public CameraBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameBottom,
      @NonNull MaterialCardView card, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull FrameLayout frameArea, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutBottom, @NonNull FrameLayout frameTop,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.frameBottom = frameBottom;
    // The argument named frameArea becomes the field frameOverlay.
    this.frameOverlay = frameArea;
    this.frameTop = frameTop;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.layoutBottom = layoutBottom;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
