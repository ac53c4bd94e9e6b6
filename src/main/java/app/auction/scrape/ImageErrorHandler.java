/*
 * Handles a failed image request. It logs the error and URL and counts the image as settled
 * without adding a path. If that makes it the last image and finished is still unset, it resumes
 * the continuation with the auction holding the paths saved so far, or with null when none were
 * saved.
 */
package app.auction.scrape;

import android.util.Log;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.models.Auction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class ImageErrorHandler extends Lambda implements Function1 {
    public final String url;
    public final Ref.IntRef counter;
    public final List<String> imageUrls;
    public final Ref.BooleanRef finished;
    public final List<String> savedPaths;
    public final Continuation<Auction> continuation;
    public final Auction auction;

    @Override
    public Object invoke(Object p1) {
        this.invoke((FuelError) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(FuelError error) {
        Log.d("myLogs", "image error " + error.getMessage());
        Log.d("myLogs", url);

        // Failures still count, so a batch with a failed image can complete before the timeout;
        // e.g. two URLs, the first saved and this one failing, reach 2 and resume with one path.
        ++this.counter.element;
        if (this.imageUrls.size() == this.counter.element && !this.finished.element) {
            this.finished.element = true;
            if (this.savedPaths.isEmpty()) {
                this.continuation.resumeWith(null);
            } else {
                this.auction.setImages(this.savedPaths);
                this.continuation.resumeWith(this.auction);
            }
        }

    }

    public ImageErrorHandler(String url, Ref.IntRef counter, List<String> imageUrls, Ref.BooleanRef finished, List<String> savedPaths, Continuation<? super Auction> continuation, Auction auction) {
        super(1);
        this.url = url;
        this.counter = counter;
        this.imageUrls = imageUrls;
        this.finished = finished;
        this.savedPaths = savedPaths;
        this.continuation = (Continuation<Auction>) continuation;
        this.auction = auction;
    }

}
