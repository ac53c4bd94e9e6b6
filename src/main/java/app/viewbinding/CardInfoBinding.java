/*
 * Keeps only the root ConstraintLayout of an info card, because the card and text arguments are
 * dropped. MainBinding.inflate builds it from the block_ban include after checking that both
 * children exist.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull TextView text) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
