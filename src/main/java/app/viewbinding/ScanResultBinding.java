/*
 * Holds a scan result screen: the confirm/retry block as a CorrectResultBinding, a
 * ProgressBinding, an icon, and next and try-again buttons. There is no factory. The caller binds
 * the two nested blocks, which CorrectResultBinding.bind and ProgressBinding.bind can do, and
 * passes them in along with the other views.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ScanResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CorrectResultBinding buttons;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button next;

  @NonNull
  public final Button tryAgain;

  @NonNull
  public final ProgressBinding progress;

  /**
   * The order is buttons, progress, icon, next, tryAgain. Swapping the two Button arguments
   * compiles and binds each field to the other button.
   */
  public ScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CorrectResultBinding buttons, @NonNull ProgressBinding progress,
      @NonNull ImageView icon, @NonNull Button next, @NonNull Button tryAgain) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.progress = progress;
    this.icon = icon;
    this.next = next;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
