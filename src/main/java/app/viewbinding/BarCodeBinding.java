/*
 * Inflates the activity_bar_code layout and holds its root, a nested CorrectResultBinding for the
 * included confirm/retry block, and the ZXing scanner view. inflate looks up the required views in
 * order inside a labeled block. The first lookup that returns null breaks out, and the id still
 * held in id is turned into its resource name for the NullPointerException message.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalralix.vincheck.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class BarCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CorrectResultBinding buttons;

  @NonNull
  public final ZXingScannerView scanner;

  public BarCodeBinding(@NonNull ConstraintLayout rootView, @NonNull CorrectResultBinding buttons,
      @NonNull ZXingScannerView scanner) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.scanner = scanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ConstantConditions")
  public static BarCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root unattached, so the
    // caller is the one that adds it to a window.
    View rootView = inflater.inflate(R.layout.activity_bar_code, null, false);
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was missing.
      id = R.id.included_is_result_correct;
      View buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }
      // bind throws its own exception, naming the missing child, if the include lacks one of its
      // three required views.
      CorrectResultBinding binding_buttons = CorrectResultBinding.bind(buttons);

      id = R.id.zxScanner;
      ZXingScannerView scanner = rootView.findViewById(id);
      if (scanner == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BarCodeBinding((ConstraintLayout) rootView, binding_buttons, scanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
