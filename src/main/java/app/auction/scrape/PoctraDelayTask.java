/*
 * Timeout fallback for a lookup. When run, it resumes the continuation with null unless completed
 * is already true, and it sets the flag first, so a loader that shares the flag and finishes later
 * does nothing.
 */
package app.auction.scrape;

import android.util.Log;

import com.dalralix.vincheck.models.Auction;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

public final class PoctraDelayTask implements Runnable {

    public final Ref.BooleanRef completed;

    public final Continuation<Auction> continuation;

    @Override
    public final void run() {

        if (completed.element != true) {

            completed.element = true;

            continuation.resumeWith(null);

            Log.d("myLogs", "poctra delay");

        }

    }

    public PoctraDelayTask(Ref.BooleanRef completed, Continuation<? super Auction> continuation) {
        super();
        this.completed = completed;
        this.continuation = (Continuation<Auction>) continuation;
    }
}
