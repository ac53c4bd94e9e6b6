/*
 * WebViewClient that, on every page commit, posts a CookieCheckTask to the main looper after the
 * config's script delay. That task then picks the script to run based on the committed URL.
 */
package app.auction.scrape;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalralix.vincheck.models.RemoteRegexAuhio;

public final class AuhioWebClient extends WebViewClient {

    public final Context context;
    public final RemoteRegexAuhio config;
    public final String vin;

    public AuhioWebClient(Context context, RemoteRegexAuhio config, String vin) {
        this.context = context;
        this.config = config;
        this.vin = vin;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // There is no once-only flag here, so every commit, including repeated commits of the same
        // URL, schedules its own task.
        new Handler(Looper.getMainLooper()).postDelayed(new CookieCheckTask(url, this, view), this.config.getDelayLoadScript());
        super.onPageCommitVisible(view, url);
    }
}
