/*
 * Holds the prices block used by DetailsBinding, a root ConstraintLayout with two text views:
 * textOne is stored as primaryText and textTwo as secondaryText. The body and image arguments are
 * accepted but not stored.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public InfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout body,
      @NonNull ImageView image, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.primaryText = textOne;
    this.secondaryText = textTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
