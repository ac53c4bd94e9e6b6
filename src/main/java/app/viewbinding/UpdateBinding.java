/*
 * Keeps the root and update button of the need_update block. MainBinding.inflate builds it after
 * checking that the button, the cv_update card and the info_text view all exist, but only rootView
 * and updateButton are stored.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button updateButton;

  public UpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button updateButton,
      @NonNull CardView update, @NonNull TextView text) {
    this.rootView = rootView;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
