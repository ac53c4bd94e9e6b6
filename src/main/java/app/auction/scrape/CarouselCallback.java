/*
 * Turns a carousel tap into a call to the loader's resultCallback, passing the tapped position and
 * every item's image URL.
 */
package app.auction.scrape;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.viewbinding.ViewBinding;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

/**
 * Carousel listener in which only onClick does anything; the other callbacks are empty and
 * onCreateViewHolder returns null.
 */
public final class CarouselCallback implements CarouselListener {
    public final List<CarouselItem> items;
    public final AuctionLoader loader;

    @Override
    public void onClick(int position, CarouselItem carouselItem) {
        // Any exception, including one thrown by the callback, is swallowed, so a failed tap does
        // nothing.
        try {
            // items is a List, so its size is used and the default of 10 never applies.
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.items, 10));

            Iterator iterator = this.items.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                list.add(((CarouselItem) item).imageUrl);
            }

            // A copy in item order, so the tapped position indexes the same image in urls.
            List urls = CollectionsKt.toList(list);

            loader.resultCallback.invoke(position, urls);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLongClick(int position, CarouselItem carouselItem) {
    }

    @Override
    public void onBindViewHolder(ViewBinding carouselItemViewBinding, CarouselItem carouselItem, int position) {
    }

    @Override
    public ViewBinding onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return null;
    }

    public CarouselCallback(List<CarouselItem> items, AuctionLoader loader) {
        this.items = items;
        this.loader = loader;
    }
}
