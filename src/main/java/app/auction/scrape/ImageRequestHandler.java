/*
 * Receives Fuel's response for one image and passes it on: a success goes to an ImageSaveHandler
 * that writes the bytes, and a failure goes to an ImageErrorHandler. Both get the counter,
 * finished flag, saved-path list and continuation that loadImages created, so every request
 * updates one shared record of progress.
 */
package app.auction.scrape;

import com.dalralix.vincheck.models.Auction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.List;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

public final class ImageRequestHandler extends Lambda implements Function3 {

    public final List<String> savedPaths;
    public final String fileName;
    public final List<String> imageUrls;
    public final Ref.BooleanRef finished;
    public final Continuation<Auction> continuation;
    public final Auction auction;
    public final Ref.IntRef counter;
    public final String url;
    public final String directory;

    public final AuctionLoader loader;

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Untyped entry point for Function3; casts the three arguments and delegates to the typed
        // invoke.
        this.invoke((Request) p1, (Response) p2, (Result) p3);
        return Unit.INSTANCE;
    }

    public final void invoke(Request request, Response response, Result result) {
        // success and failure each run only when the Result is of their kind, so for any response
        // just one of these two handlers acts.
        ResultKt.success(result, new ImageSaveHandler(loader, this.directory, this.fileName, this.savedPaths, this.counter, this.imageUrls, this.finished, this.continuation, this.auction, result));
        ResultKt.failure(result, new ImageErrorHandler(url, this.counter, this.imageUrls, this.finished, this.savedPaths, this.continuation, this.auction));
    }

    public ImageRequestHandler(final AuctionLoader loader, String directory, String fileName, List<String> savedPaths, Ref.IntRef counter, List<String> imageUrls, Ref.BooleanRef finished, Continuation<? super Auction> continuation, Auction auction, String url) {
        super(3);
        this.loader = loader;
        this.directory = directory;
        this.fileName = fileName;
        this.savedPaths = savedPaths;
        this.counter = counter;
        this.imageUrls = imageUrls;
        this.finished = finished;
        this.continuation = (Continuation<Auction>) continuation;
        this.auction = auction;
        this.url = url;
    }

}
