/*
 * Runs once on the main thread after the delay set by loadImages. If nothing has resumed yet, it
 * resumes with null and sets finished, so image handlers that finish later skip their resume.
 */
package app.auction.scrape;

import com.dalralix.vincheck.models.Auction;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

public final class TimeoutRunnable implements Runnable {
    public final Ref.BooleanRef finished;
    public final Continuation<Auction> continuation;

    @Override
    public final void run() {
        if (!this.finished.element) {
            this.continuation.resumeWith(null);
            this.finished.element = true;
        }

    }

    public TimeoutRunnable(Ref.BooleanRef finished, Continuation<? super Auction> continuation) {
        this.finished = finished;
        this.continuation = (Continuation<Auction>) continuation;
    }
}
