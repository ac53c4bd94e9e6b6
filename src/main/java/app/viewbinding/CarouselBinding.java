/*
 * Holds the header block of the details screen: an image carousel, a logo, left and right panels,
 * a time-left text, an item list and a title, plus three views for the loading, auction and
 * no-auction states. DetailsBinding.inflate builds it from the header include. Most fields come
 * from constructor arguments, but the three state views are looked up under rootView while the
 * constructor runs, so they must already be in the inflated tree by then.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalralix.vincheck.R;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public final class CarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageCarousel carousel;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView timeLeftText;

  @NonNull
  public final RecyclerView itemsList;

  /** The auction block's loading row, its photos and specs, and its "no auction" text. */
  @NonNull
  public final View loadingView, auctionView, noAuctionView;

  @NonNull
  public final TextView title;

  /**
   * rightPanel follows leftPanel. subtitle comes before title, and both are TextViews, so swapping
   * them compiles and binds each field to the other's view.
   */
  public CarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull ImageCarousel carousel,
      @NonNull ImageView logo, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull ProgressBar progress, @NonNull RecyclerView list, @NonNull TextView subtitle,
      @NonNull TextView title) {
    // The body and progress arguments are accepted but not kept.
    this.rootView = rootView;
    this.carousel = carousel;
    this.logo = logo;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    // The subtitle argument is the one stored as timeLeftText.
    this.timeLeftText = subtitle;
    this.itemsList = list;
    // findViewById searches rootView's whole subtree, including body and both panels, and returns
    // the first view it meets with each id.
    this.loadingView = rootView.findViewById(R.id.loading_view);
    this.auctionView = rootView.findViewById(R.id.auction_view);
    this.noAuctionView = rootView.findViewById(R.id.no_auction_view);
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
