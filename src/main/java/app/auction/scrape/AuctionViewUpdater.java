/*
 * Applies the auction result held by an AuctionLoader to the loader's auction layout. It stops the
 * loader's timer and hides the loading view, then takes one of two paths. If currentAuction is
 * set, it shows the auction view, fills the image carousel and the spec-item list, and reports an
 * analytics event. If currentAuction is null, it shows the no-auction view instead. All state
 * comes from the loader: currentAuction, view, context, timer and analyticsCallback.
 */
package app.auction.scrape;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import app.ui.ResultAdapter;

import com.dalralix.vincheck.models.Auction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public final class AuctionViewUpdater implements Runnable {
    public final AuctionLoader holder;

    public AuctionViewUpdater(AuctionLoader holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // 0 means the auction has at least one image and 1 means it has none.
        int noImages;
        AuctionLoader auctionLoader = this.holder;
        // The loading view and its countdown stop on both branches.
        auctionLoader.timer.cancel();
        auctionLoader.view.auctionLayout.loadingView.setVisibility(View.GONE);
        if (auctionLoader.currentAuction != null) {
            auctionLoader.analyticsCallback.invoke("vd_has_auction");
            auctionLoader.view.auctionLayout.auctionView.setVisibility(View.VISIBLE);
            Auction auction = auctionLoader.currentAuction;
            // A null image collection and an empty one are both treated as having no images.
            Collection images = auction != null ? auction.getImages() : null;
            if (images != null && !images.isEmpty()) {
                noImages = 0;
            } else {
                noImages = 1;
            }
            if (noImages == 0) {
                ArrayList<CarouselItem> carouselItems = new ArrayList<>();
                Auction auction2 = auctionLoader.currentAuction;
                Collection images2 = auction2 != null ? auction2.getImages() : null;
                Objects.requireNonNull(images2);
                Iterator it = images2.iterator();
                while (it.hasNext()) {
                    // Each image entry is cast to String and becomes one carousel item, in
                    // iteration order.
                    carouselItems.add(new CarouselItem((String) it.next()));
                }
                ImageCarousel imageCarousel = auctionLoader.view.auctionLayout.carousel;
                Objects.requireNonNull(imageCarousel);
                imageCarousel.addData(carouselItems);
                // The listener gets the same list that was added, so its item positions match what
                // the carousel shows.
                imageCarousel.setCarouselListener(new CarouselCallback(carouselItems, auctionLoader));
            } else {
                // The carousel is hidden outright rather than left showing no items.
                auctionLoader.view.auctionLayout.carousel.setVisibility(View.GONE);
            }
            Auction auction3 = auctionLoader.currentAuction;
            Collection items = auction3 != null ? auction3.getItems() : null;
            // When items are null or empty, nothing is set, so the list keeps whatever adapter and
            // layout manager it had before.
            if (items != null && !items.isEmpty()) {
                // The list's layout manager is built from the loader's context, the same context
                // given to ResultAdapter.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(auctionLoader.context);
                Auction auction4 = auctionLoader.currentAuction;
                List<SpecItem> itemList = auction4 != null ? auction4.getItems() : null;
                Objects.requireNonNull(itemList);
                ResultAdapter resultAdapter = new ResultAdapter(auctionLoader.context, itemList);
                auctionLoader.view.auctionLayout.itemsList.setAdapter(resultAdapter);
                auctionLoader.view.auctionLayout.itemsList.setLayoutManager(linearLayoutManager);
            }
        } else {
            // Only the no-auction view is shown; the auction view's visibility is left unchanged.
            auctionLoader.view.auctionLayout.noAuctionView.setVisibility(View.VISIBLE);
        }
    }
}
