package app.viewbinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds the details screen's views, with included layouts as header (CarouselBinding), body
 * (InfoBinding) and buttonBox (ButtonRowBinding).
 */
public final class DetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonRowBinding buttonBox;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FlexboxLayout flexOne;

  @NonNull
  public final FlexboxLayout flexTwo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CarouselBinding header;

  @NonNull
  public final InfoBinding body;

  @NonNull
  public final WebView webOne;

  @NonNull
  public final WebView webTwo;

  /**
   * Names change between parameters and fields: mainLayout becomes content, list becomes linear
   * and warningText becomes textView. Because the types repeat, swapping flexOne with flexTwo or
   * webOne with webTwo compiles without error.
   */
  public DetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainLayout,
      @NonNull FlexboxLayout flexOne, @NonNull LinearLayout list,
      @NonNull FlexboxLayout flexTwo, @NonNull ProgressBar progress,
      @NonNull CarouselBinding header, @NonNull InfoBinding body, @NonNull ImageView image,
      @NonNull ButtonRowBinding buttonBox, @NonNull RecyclerView listFeed,
      @NonNull TextView warningText, @NonNull WebView webOne, @NonNull WebView webTwo) {
    this.rootView = rootView;
    this.buttonBox = buttonBox;
    this.linear = list;
    this.content = mainLayout;
    this.flexOne = flexOne;
    this.flexTwo = flexTwo;
    this.image = image;
    this.progress = progress;
    this.textView = warningText;
    this.header = header;
    this.body = body;
    this.webOne = webOne;
    this.webTwo = webTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
