package app.auction.scrape;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.ResultAdapter;

import com.dalralix.vincheck.models.Auction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

/**
 * Shows the loaded auction, or the no-auction view, once loading ends. It touches views, so it
 * must run on the UI thread.
 */
public final class AuctionViewUpdater implements Runnable {
    public final AuctionLoader holder;

    public AuctionViewUpdater(AuctionLoader auctionLoader) {
        this.holder = auctionLoader;
    }

    @Override
    public final void run() {
        int noImages;
        int wasEmpty;
        AuctionLoader auctionLoader = this.holder;
        // 8 is View.GONE and 0 is View.VISIBLE. The loading view is hidden on both branches.
        auctionLoader.binding.auctionLayout.loadingView.setVisibility(8);
        if (auctionLoader.currentAuction != null) {
            auctionLoader.analyticsCallback.invoke("vd_has_auction");
            auctionLoader.binding.auctionLayout.auctionView.setVisibility(0);
            Auction auction = auctionLoader.currentAuction;
            Collection images = auction != null ? auction.getImages() : null;
            // A null or empty image list counts as no images, and the carousel is hidden instead.
            if (images != null && !images.isEmpty()) {
                noImages = 0;
            } else {
                noImages = 1;
            }
            if (noImages == 0) {
                ArrayList<CarouselItem> arrayList = new ArrayList<>();
                Auction auction2 = auctionLoader.currentAuction;
                Collection images2 = auction2 != null ? auction2.getImages() : null;
                Objects.requireNonNull(images2);
                Iterator it = images2.iterator();
                while (it.hasNext()) {
                    arrayList.add(new CarouselItem((String) it.next()));
                }
                ImageCarousel imageCarousel = auctionLoader.binding.auctionLayout.carousel;
                Objects.requireNonNull(imageCarousel);
                // Appends the new images to the carousel's adapter and refreshes its indicator
                p.a.a.f.c adapter = imageCarousel.I;
                if (adapter != null) {
                    // Taken before the append, because the list is non-empty afterwards. Only a
                    // first fill sets e0 to false and calls A().
                    if (imageCarousel.c0 == null || imageCarousel.c0.isEmpty()) {
                        wasEmpty = 1;
                    } else {
                        wasEmpty = 0;
                    }
                    List<CarouselItem> list = adapter.k;
                    // The old size is the insert position. With 3 existing and 2 new images, c is
                    // passed (3, 2), covering positions 3 and 4.
                    int size = list.size();
                    list.addAll(arrayList);
                    adapter.a_4.c(size, arrayList.size());
                    imageCarousel.c0 = adapter.k;
                    int size2 = imageCarousel.c0.size();
                    imageCarousel.d0 = size2;
                    l.b.a.a indicator = imageCarousel.U;
                    if (indicator != null) {
                        indicator.c(size2, 0);
                    }
                    imageCarousel.z();
                    if (wasEmpty != 0) {
                        imageCarousel.e0 = false;
                        imageCarousel.A();
                    }
                }
                // The listener gets the same wrappers that were just appended.
                imageCarousel.setCarouselListener(new CarouselCallback(arrayList, auctionLoader));
            } else {
                auctionLoader.binding.auctionLayout.carousel.setVisibility(8);
            }
            Auction auction3 = auctionLoader.currentAuction;
            Collection items = auction3 != null ? auction3.getItems() : null;
            // The items list is left untouched when the auction has no items.
            if (items != null && !items.isEmpty()) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(auctionLoader.context);
                Auction auction4 = auctionLoader.currentAuction;
                List<SpecItem> itemList = auction4 != null ? auction4.getItems() : null;
                Objects.requireNonNull(itemList);
                ResultAdapter resultAdapter = new ResultAdapter(auctionLoader.context, itemList);
                auctionLoader.binding.auctionLayout.itemsList.setAdapter(resultAdapter);
                auctionLoader.binding.auctionLayout.itemsList.setLayoutManager(linearLayoutManager);
            }
        } else {
            auctionLoader.binding.auctionLayout.noAuctionView.setVisibility(0);
        }
    }
}
