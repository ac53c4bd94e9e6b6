/*
 * Timeout fallback for a bid lookup. When run, it resumes the continuation with null unless
 * completed is already true. It also sets the flag, so a loader callback that uses the same flag
 * and arrives later is ignored.
 */
package app.auction.scrape;

import android.util.Log;

import com.dalralix.vincheck.models.Auction;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

public final class BidDelayTask implements Runnable {

    public final Ref.BooleanRef completed;

    public final Continuation<Auction> continuation;

    @Override
    public final void run() {

        if (!completed.element) {
            Log.d("myLogs", "bid delay return");
            completed.element = true;
            continuation.resumeWith(null);
        }

    }

    public BidDelayTask(Ref.BooleanRef completed, Continuation<? super Auction> continuation) {
        super();
        this.completed = completed;
        this.continuation = (Continuation<Auction>) continuation;
    }
}
