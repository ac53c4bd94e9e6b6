/*
 * One countdown tick: decrements the shared IntRef and rewrites timeLeftText from the max_time
 * string. "#source" is replaced with the loader's state and "#timeLeft" with the new count.
 */
package app.auction.scrape;

import android.widget.TextView;

import com.dalralix.vincheck.R;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

public final class TimeLeftUpdater implements Runnable {
    public final Ref.IntRef timeLeft;
    public final AuctionLoader owner;

    public TimeLeftUpdater(Ref.IntRef timeLeft, AuctionLoader owner) {
        this.timeLeft = timeLeft;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Ref.IntRef timeLeft = this.timeLeft;
        AuctionLoader auctionLoader = this.owner;
        // The count is decremented before it is shown. For example, starting from 30, the first
        // tick shows 29. Nothing here stops the count at zero.
        timeLeft.element--;
        TextView textView = auctionLoader.view.auctionLayout.timeLeftText;
        String template = auctionLoader.context.getString(R.string.max_time);
        textView.setText(StringsKt.replace(StringsKt.replace(template, "#source", String.valueOf(auctionLoader.state), false), "#timeLeft", String.valueOf(timeLeft.element), false));
    }
}
