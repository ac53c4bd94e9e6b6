/*
 * Inflates activity_enter_manually and holds its button, its text input with the surrounding input
 * layout, and an image. inflate passes each findViewById result straight to the constructor. Each
 * result is cast to its parameter type at the call, so a view of the wrong class fails with
 * ClassCastException. The FlexboxLayout argument is accepted but not stored.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalralix.vincheck.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class VinInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView image;

  public VinInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextInputEditText input, @NonNull FlexboxLayout layout,
      @NonNull ImageView image, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
    this.image = image;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VinInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached, and the caller is
    // the one that places it.
    View root = inflater.inflate(R.layout.activity_enter_manually, null, false);
    // Arguments must follow the constructor: button, input, layout, image, inputLayout.
    // inputLayout is passed last, even though its field is declared before image.
    return new VinInputBinding((ConstraintLayout) root, root.findViewById(R.id.button),
        root.findViewById(R.id.input), root.findViewById(R.id.layout), root.findViewById(R.id.image),
        root.findViewById(R.id.input_layout));
  }
}
