/*
 * Drives the BidFax page flow from page commits. A URL equal to the config url schedules step 1
 * once, and a URL containing url2 schedules step 2 once. Any other URL schedules a cookie-saving
 * task on every commit. Each task is posted to the main looper after the config delay.
 */
package app.auction.scrape;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalralix.vincheck.models.RemoteRegexBidFax;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class BidFaxWebClient extends WebViewClient {

    public final Context context;
    public final RemoteRegexBidFax config;
    public final String vin;
    /**
     * Together with step2Done, keeps each step to at most one scheduling per client instance.
     */
    public boolean step1Done;
    public boolean step2Done;

    public BidFaxWebClient(Context context, String vin, RemoteRegexBidFax config) {
        this.context = context;
        this.vin = vin;
        this.config = config;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        Log.d("bidFax", "onPageCommitVisible delay: " + this.config.getDelay() + ' ' + url);
        // This is an exact match, so the same URL with an extra query string does not count as the
        // start page.
        if (url != null && Objects.equals(url, this.config.getUrl()) && !this.step1Done) {
            this.step1Done = true;
            new Handler(Looper.getMainLooper()).postDelayed(new BidFaxStep1Task(this, view), this.config.getDelay());
        }
        if (url != null && StringsKt.contains(url, this.config.getUrl2(), false) && !this.step2Done) {
            this.step2Done = true;
            new Handler(Looper.getMainLooper()).postDelayed(new BidFaxStep2Task(view, this), this.config.getDelay());
        }
        // Step URLs never reach this branch, even after their step is done. For example, a second
        // commit of the exact config URL schedules nothing.
        if (!(url == null || Objects.equals(url, this.config.getUrl()) || StringsKt.contains(url, this.config.getUrl2(), false))) {
            new Handler(Looper.getMainLooper()).postDelayed(new BidFaxCookieTask(this, url, view), this.config.getDelay());
        }
        super.onPageCommitVisible(view, url);
    }
}
