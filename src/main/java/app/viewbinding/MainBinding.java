/*
 * Inflates activity_main and binds the home screen: cards for barcode, camera and manual VIN
 * entry, a flexbox menu, and two included blocks bound as CardInfoBinding (block_ban) and
 * UpdateBinding (need_update). inflate walks the required ids in a fixed order inside a labeled
 * block and sets id before each lookup. The first null breaks out, and the exception names that
 * id. Both includes contain children with the ids cv_update and info_text, so each include is
 * searched from its own root. A search from rootView would return whichever match comes first in
 * the tree.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.dalralix.vincheck.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView barcodeCard;

  @NonNull
  public final CardInfoBinding banner;

  @NonNull
  public final MaterialCardView vinCard;

  @NonNull
  public final MaterialCardView manualCard;

  @NonNull
  public final FlexboxLayout menuLayout;

  @NonNull
  public final UpdateBinding needUpdate;

  /**
   * ivBarcode, ivMlSearch, ivSearch and window must exist for inflate to succeed, but they are not
   * stored. Only the cards, the menu and the two nested bindings become fields.
   */
  public MainBinding(@NonNull ConstraintLayout rootView, @NonNull CardInfoBinding banner,
      @NonNull MaterialCardView barcodeCard, @NonNull MaterialCardView vinCard,
      @NonNull MaterialCardView manualCard, @NonNull FlexboxLayout menuLayout,
      @NonNull ImageView ivBarcode, @NonNull ImageView ivMlSearch, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout window, @NonNull UpdateBinding needUpdate) {
    this.rootView = rootView;
    this.banner = banner;
    this.barcodeCard = barcodeCard;
    this.vinCard = vinCard;
    this.manualCard = manualCard;
    this.menuLayout = menuLayout;
    this.needUpdate = needUpdate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ConstantConditions")
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_main, null, false);
    int id;
    missingId: {
      id = R.id.block_ban;
      View blockBan = rootView.findViewById(id);
      if (blockBan == null) {
        break missingId;
      }
      // view is the block_ban include, so the next two lookups find that include's copies of
      // cv_update and info_text.
      View view = blockBan;
      id = R.id.cv_update;
      CardView cvUpdate = view.findViewById(id);
      if (cvUpdate == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = view.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      CardInfoBinding binding_block_ban = new CardInfoBinding((ConstraintLayout) view, cvUpdate,
          infoText);

      // From here on, lookups again search from rootView for the top-level cards and icons.
      id = R.id.cv_barcode_read_text;
      MaterialCardView barcodeCard = rootView.findViewById(id);
      if (barcodeCard == null) {
        break missingId;
      }

      id = R.id.cv_camera_read_text;
      MaterialCardView vinCard = rootView.findViewById(id);
      if (vinCard == null) {
        break missingId;
      }

      id = R.id.cv_enter_vin_manually;
      MaterialCardView manualCard = rootView.findViewById(id);
      if (manualCard == null) {
        break missingId;
      }

      id = R.id.fb_main_menu;
      FlexboxLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.iv_barcode;
      ImageView ivBarcode = rootView.findViewById(id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.iv_ml_search;
      ImageView ivMlSearch = rootView.findViewById(id);
      if (ivMlSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // window is the root itself, cast, so it needs no lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout window = (ConstraintLayout) rootView;

      id = R.id.need_update;
      View needUpdate = rootView.findViewById(id);
      if (needUpdate == null) {
        break missingId;
      }

      // cv_update and info_text are looked up again below, this time inside need_update. If
      // need_update lacks btn_update, the break leaves id as R.id.btn_update, and the message ends
      // in id/btn_update.
      id = R.id.btn_update;
      Button updateButton = needUpdate.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.cv_update;
      CardView updateCard = needUpdate.findViewById(id);
      if (updateCard == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView updateText = needUpdate.findViewById(id);
      if (updateText == null) {
        break missingId;
      }

      UpdateBinding binding_need_update = new UpdateBinding((ConstraintLayout) needUpdate,
          updateButton, updateCard, updateText);

      return new MainBinding((ConstraintLayout) rootView, binding_block_ban, barcodeCard, vinCard,
          manualCard, menuLayout, ivBarcode, ivMlSearch, ivSearch, window, binding_need_update);
    }
    // Runs only after a break, and id then holds the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
