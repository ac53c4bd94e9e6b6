/*
 * Holds the details screen inflated from activity_result: layouts, two flexbox rows, an image, a
 * progress bar, a warning text, two WebViews, and three nested bindings for the header, the prices
 * block and the button box. inflate finds the three include roots first. It then builds each
 * nested binding by searching only inside its own include. As a result, ids that several includes
 * share, such as subtitle and title, resolve to the view inside the right block. Each findViewById
 * result goes straight into a constructor argument and is cast to that parameter's type.
 */
package app.viewbinding;

import android.view.LayoutInflater;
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

import com.dalralix.vincheck.R;
import com.google.android.flexbox.FlexboxLayout;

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

  /**
   * The constructor assigns the same header argument here and to auctionLayout.
   */
  @NonNull
  public final CarouselBinding header;

  /** The auction block, which is the header. */
  @NonNull
  public final CarouselBinding auctionLayout;

  @NonNull
  public final InfoBinding body;

  @NonNull
  public final WebView wvVinRush;

  @NonNull
  public final WebView wvAuhio;

  /**
   * Names change between parameters and fields: mainLayout becomes content, list becomes linear
   * and warningText becomes textView. Because the types repeat, swapping flexOne with flexTwo or
   * wvVinRush with wvAuhio compiles without error.
   */
  public DetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainLayout,
      @NonNull FlexboxLayout flexOne, @NonNull LinearLayout list,
      @NonNull FlexboxLayout flexTwo, @NonNull ProgressBar progress,
      @NonNull CarouselBinding header, @NonNull InfoBinding body, @NonNull ImageView image,
      @NonNull ButtonRowBinding buttonBox, @NonNull RecyclerView listFeed,
      @NonNull TextView warningText, @NonNull WebView wvVinRush, @NonNull WebView wvAuhio) {
    // listFeed is accepted but not kept, even though inflate passes the rv_result view for it.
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
    // Both fields refer to one instance, so anything set through one is seen through the other.
    this.auctionLayout = header;
    this.body = body;
    this.wvVinRush = wvVinRush;
    this.wvAuhio = wvAuhio;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates activity_result; each include is bound by looking inside it. */
  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_result, null, false);
    // Each include root is found once and then serves both as the search root and as the rootView
    // of its nested binding, where it is cast to ConstraintLayout.
    View header = root.findViewById(R.id.header);
    View body = root.findViewById(R.id.prices);
    View buttonBox = root.findViewById(R.id.button_box);
    // Argument order must match the constructor. main_layout feeds mainLayout, list feeds list,
    // and the nested InfoBinding's body comes from the body id inside the prices include, not from
    // the top level. flex_one and flex_two, like wv_vin_rush and wv_auhio, share a type, so only
    // their position keeps them apart.
    return new DetailsBinding((ConstraintLayout) root, root.findViewById(R.id.main_layout),
        root.findViewById(R.id.flex_one), root.findViewById(R.id.list), root.findViewById(R.id.flex_two),
        root.findViewById(R.id.progress),
        new CarouselBinding((ConstraintLayout) header, header.findViewById(R.id.body),
            header.findViewById(R.id.carousel), header.findViewById(R.id.logo),
            header.findViewById(R.id.left_panel), header.findViewById(R.id.right_panel),
            header.findViewById(R.id.progress), header.findViewById(R.id.items_list),
            header.findViewById(R.id.subtitle), header.findViewById(R.id.title)),
        new InfoBinding((ConstraintLayout) body, body.findViewById(R.id.body), body.findViewById(R.id.image),
            body.findViewById(R.id.text_one), body.findViewById(R.id.text_two)),
        root.findViewById(R.id.image),
        new ButtonRowBinding((ConstraintLayout) buttonBox, buttonBox.findViewById(R.id.button),
            buttonBox.findViewById(R.id.icon), buttonBox.findViewById(R.id.subtitle),
            buttonBox.findViewById(R.id.title)),
        root.findViewById(R.id.rv_result), root.findViewById(R.id.text_view),
        root.findViewById(R.id.wv_vin_rush), root.findViewById(R.id.wv_auhio));
  }
}
