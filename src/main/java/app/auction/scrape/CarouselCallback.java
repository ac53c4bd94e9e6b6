package app.auction.scrape;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Carousel listener in which only b does anything; the other callbacks are empty and a returns
 * null.
 */
public final class CarouselCallback implements p.a.a.h.a {
    public final List<p.a.a.i.b> items;
    public final AuctionLoader loader;

    @Override
    public void b(int position, p.a.a.i.b carouselItem) {
        try {
            // collectionSizeOrDefault presizes the list to the number of items, or to 10 when the
            // items are not a Collection.
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.items, 10));

            Iterator iterator = this.items.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                list.add(((p.a.a.i.b) item).a_4);
            }

            List urls = j.j.e_2.B(list);

            // Any exception raised here is caught and ignored, so a failed result callback has no
            // visible effect.
            loader.resultCallback.invoke(position, urls);
        } catch (Exception e) {
        }
    }

    @Override
    public void c(int position, p.a.a.i.b carouselItem) {
    }

    @Override
    public void d(e.c0.a carouselItemViewBinding, p.a.a.i.b carouselItem, int position) {
    }

    @Override
    public e.c0.a a(LayoutInflater layoutInflater, ViewGroup parent) {
        return null;
    }

    public CarouselCallback(List<p.a.a.i.b> items, AuctionLoader loader) {
        this.items = items;
        this.loader = loader;
    }
}
