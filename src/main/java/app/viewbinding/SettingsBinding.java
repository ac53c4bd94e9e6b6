/*
 * Holds a settings screen of eight Material switches plus title and subtitle texts. There is no
 * factory; the caller passes each view, and the constructor stores all eleven arguments, renaming
 * title to titleText and subtitle to subtitleText.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SwitchMaterial switchEight;

  @NonNull
  public final SwitchMaterial switchFive;

  @NonNull
  public final SwitchMaterial switchFour;

  @NonNull
  public final SwitchMaterial switchOne;

  @NonNull
  public final SwitchMaterial switchSeven;

  @NonNull
  public final SwitchMaterial switchSix;

  @NonNull
  public final SwitchMaterial switchThree;

  @NonNull
  public final SwitchMaterial switchTwo;

  @NonNull
  public final TextView titleText;

  /**
   * All eight switches share one type, so position alone binds switchOne through switchEight, and
   * another order compiles and silently changes which switch each field controls. title comes
   * before subtitle, the reverse of the fields' declaration order.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchMaterial switchOne,
      @NonNull SwitchMaterial switchTwo, @NonNull SwitchMaterial switchThree,
      @NonNull SwitchMaterial switchFour, @NonNull SwitchMaterial switchFive,
      @NonNull SwitchMaterial switchSix, @NonNull SwitchMaterial switchSeven,
      @NonNull SwitchMaterial switchEight, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.switchFive = switchFive;
    this.switchSix = switchSix;
    this.switchSeven = switchSeven;
    this.switchEight = switchEight;
    this.titleText = title;
    this.subtitleText = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
