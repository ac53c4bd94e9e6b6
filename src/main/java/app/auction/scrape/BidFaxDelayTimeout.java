/*
 * Timeout task that resumes the continuation with null if the shared BooleanRef is still false.
 * When the same flag is passed to BidFaxCallback, whichever of the two runs first does the resume.
 */
package app.auction.scrape;

import android.util.Log;

import com.dalralix.vincheck.models.Auction;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

public final class BidFaxDelayTimeout implements Runnable {
    public final Ref.BooleanRef resumed;
    public final Continuation<Auction> continuation;

    public BidFaxDelayTimeout(Ref.BooleanRef resumed, Continuation<? super Auction> continuation) {
        this.resumed = resumed;
        this.continuation = (Continuation<Auction>) continuation;
    }

    @Override
    public final void run() {
        Ref.BooleanRef resumed = this.resumed;
        if (!resumed.element) {
            Log.d("bidFax", "delay return");
            // Setting the flag first makes a later BidFaxCallback call that checks this flag skip
            // all parsing.
            resumed.element = true;
            this.continuation.resumeWith(null);
        }
    }
}
