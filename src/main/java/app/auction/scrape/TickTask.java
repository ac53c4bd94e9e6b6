/*
 * Runs on the Timer thread at each tick and posts a new TimeLeftUpdater, given the shared counter
 * and the loader, to the handler, so that work runs on the handler's thread.
 */
package app.auction.scrape;

import android.os.Handler;

import kotlin.jvm.internal.Ref;

import java.util.TimerTask;

public final class TickTask extends TimerTask {
    public final Handler handler;
    public final Ref.IntRef counter;
    public final AuctionLoader loader;

    public void run() {
        Handler handler = this.handler;
        handler.post(new TimeLeftUpdater(this.counter, this.loader));
    }

    public TickTask(Handler handler, Ref.IntRef counter, AuctionLoader loader) {
        this.handler = handler;
        this.counter = counter;
        this.loader = loader;
    }
}
