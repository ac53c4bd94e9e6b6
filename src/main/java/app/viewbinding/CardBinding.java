/*
 * Keeps the root and the card of a card layout. The constructor also takes a flexbox layout, an
 * image and a ProgressBinding but stores only rootView and card, so those three are reachable only
 * through the view tree.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  public CardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull FlexboxLayout layout, @NonNull ImageView image,
      @NonNull ProgressBinding progress) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
