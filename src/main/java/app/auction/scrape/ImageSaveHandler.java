/*
 * Writes one downloaded image into the cache folder and lists its path. Then, if it is the last
 * image to settle and finished is still unset, it resumes the continuation with the auction
 * holding every saved path. Its counter, finished flag, path list and continuation are the ones
 * loadImages shares with the other image handlers and TimeoutRunnable.
 */
package app.auction.scrape;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.models.Auction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import com.github.kittinunf.result.Result;

public final class ImageSaveHandler extends Lambda implements Function1 {
    public final List<String> savedPaths;
    public final Ref.IntRef completedCount;
    public final String fileName;
    public final List<String> imageUrls;
    public final Ref.BooleanRef finished;
    public final Continuation<Auction> continuation;
    public final Auction auction;
    public final String directory;
    public final Result<byte[], FuelError> response;
    public final AuctionLoader loader;

    @Override
    public Object invoke(Object p1) {
        // Function1 cannot declare IOException, so a write failure leaves unchecked through
        // sneakyThrow, and this image is then neither listed nor counted.
        try {
            this.invoke((byte[]) p1);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return Unit.INSTANCE;
    }

    public final void invoke(byte[] content) throws IOException {
        Log.d("myLogs", "image success");


        ContentResolver resolver = loader.context.getContentResolver();
        // The same directory and name that loadImages checks, so a later call finds the file and
        // skips the request.
        Uri uri = Uri.fromFile(new File(this.directory, this.fileName));
        OutputStream os = resolver.openOutputStream(uri);
        // With no stream nothing is written, yet the path is still listed and the image counted
        // below.
        if (os != null) {
            try {
                // The bytes come from the stored Result's success value rather than from the
                // content argument.
                byte[] data = this.response.get();
                ByteArrayInputStream input = new ByteArrayInputStream(data);
                byte[] bytes = ByteStreamsKt.readBytes(input);
                os.write(bytes);
            } finally {
                os.close();
            }
        }

        this.savedPaths.add(this.directory + "/" + this.fileName);
        ++this.completedCount.element;

        // The image that brings the count to the number of URLs does the resume, and only while
        // finished is unset.
        if (this.imageUrls.size() == this.completedCount.element && !this.finished.element) {
            this.finished.element = true;
            if (this.savedPaths.isEmpty()) {
                this.continuation.resumeWith(null);
            } else {
                this.auction.setImages(this.savedPaths);
                this.continuation.resumeWith(this.auction);
            }
        }

    }

    // rethrows a checked exception unchanged, as the Kotlin caller expects
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public ImageSaveHandler(final AuctionLoader loader, String directory, String fileName, List<String> savedPaths, Ref.IntRef completedCount, List<String> imageUrls, Ref.BooleanRef finished, Continuation<? super Auction> continuation, Auction auction, Result<byte[], ? extends FuelError> response) {
        super(1);
        this.loader = loader;
        this.directory = directory;
        this.fileName = fileName;
        this.savedPaths = savedPaths;
        this.completedCount = completedCount;
        this.imageUrls = imageUrls;
        this.finished = finished;
        this.continuation = (Continuation<Auction>) continuation;
        this.auction = auction;
        this.response = (Result<byte[], FuelError>) response;
    }

}
