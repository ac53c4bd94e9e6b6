/*
 * Binds an included block whose LinearLayout root holds a confirm button, a retry button and an
 * input field. bind looks up the three children in order inside a labeled block and throws a
 * NullPointerException naming the first missing id. BarCodeBinding.inflate calls it for its
 * included_is_result_correct view.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalralix.vincheck.R;

public final class CorrectResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final EditText resultInput;

  /**
   * background is accepted but not stored; bind passes the same root view both for it and for
   * rootView.
   */
  public CorrectResultBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull Button retryButton, @NonNull EditText resultInput,
      @NonNull LinearLayout background) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.retryButton = retryButton;
    this.resultInput = resultInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ConstantConditions")
  public static CorrectResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_correct;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.et_correct_result;
      EditText resultInput = rootView.findViewById(id);
      if (resultInput == null) {
        break missingId;
      }

      // The root itself serves as background, so this view needs no lookup and no null check.
      LinearLayout background = (LinearLayout) rootView;

      return new CorrectResultBinding((LinearLayout) rootView, confirmButton, retryButton, resultInput,
          background);
    }
    // getResourceName turns the numeric id into its full name, so when the retry button is absent
    // the message ends in id/btn_try_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
