/*
 * Timeout task that resumes a waiting continuation with null if the shared BooleanRef shows no one
 * has resumed it yet. Any other path that checks the same flag is skipped once this task has run.
 */
package app.auction.scrape;

import android.util.Log;

import com.dalralix.vincheck.models.Auction;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

public final class AuhioDelayTimeout implements Runnable {
    public final Ref.BooleanRef resumed;
    public final Continuation<Auction> continuation;

    public AuhioDelayTimeout(Ref.BooleanRef resumed, Continuation<? super Auction> continuation) {
        this.resumed = resumed;
        this.continuation = (Continuation<Auction>) continuation;
    }

    @Override
    public final void run() {
        Ref.BooleanRef resumed = this.resumed;
        if (!resumed.element) {
            Log.d("myLogs", "auhio delay");
            // The flag is set before resuming, so a later check of the flag by another path sees
            // it as already handled.
            resumed.element = true;
            this.continuation.resumeWith(null);
        }
    }
}
