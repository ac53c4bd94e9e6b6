package app.auction.scrape;

import android.widget.TextView;

import com.dalralix.vincheck.R;

import kotlin.text.StringsKt;

/**
 * Each run counts down one step and shows the remaining value in the max_time text.
 */
public final class TimeLeftUpdater implements Runnable {
    public final j.n.c.u timeLeft;
    public final AuctionLoader owner;

    public TimeLeftUpdater(j.n.c.u timeLeft, AuctionLoader auctionLoader) {
        this.timeLeft = timeLeft;
        this.owner = auctionLoader;
    }

    @Override
    public final void run() {
        j.n.c.u timeLeft = this.timeLeft;
        AuctionLoader auctionLoader = this.owner;
        // Decremented before display with no lower bound, so runs past zero show negative numbers.
        timeLeft.m--;
        TextView textView = auctionLoader.binding.auctionLayout.timeLeftText;
        String string = auctionLoader.context.getString(R.string.max_time);
        textView.setText(StringsKt.replace(StringsKt.replace(string, "#source", String.valueOf(auctionLoader.state), false), "#timeLeft", String.valueOf(timeLeft.m), false));
    }
}
