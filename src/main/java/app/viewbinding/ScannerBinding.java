/*
 * Holds a camera scanner screen: a CameraX PreviewView, a Material zoom slider, a controls row and
 * five image views. There is no factory; the caller finds each view and passes it in constructor
 * order, and every argument goes into the field of the same name.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

public final class ScannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Slider zoomSlider;

  /**
   * The five ImageView parameters run from one to five, while the fields are declared from five to
   * one. All five share a type, so argument position alone decides which view each field gets.
   */
  public ScannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull ImageView imageFive, @NonNull LinearLayout controls,
      @NonNull PreviewView previewView, @NonNull Slider zoomSlider) {
    this.rootView = rootView;
    this.controls = controls;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.previewView = previewView;
    this.zoomSlider = zoomSlider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
