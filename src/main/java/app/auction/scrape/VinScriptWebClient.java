package app.auction.scrape;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.text.StringsKt;

/**
 * Runs remote-config scripts on page start and on page finish, with every "$vin" replaced by this
 * VIN.
 */
public final class VinScriptWebClient extends WebViewClient {
    public final Context context;
    public String vin;

    public VinScriptWebClient(Context context, String vin, WebView wv) {
        this.context = context;
        this.vin = vin;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The script is read again on each callback, so a newly activated config value applies
        // from the next page event.
        String script = FirebaseRemoteConfig.getInstance().getString("on_page_finished_script");
        view.loadUrl(StringsKt.replace(script, "$vin", this.vin, false));
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        String script = FirebaseRemoteConfig.getInstance().getString("on_page_started_script");
        view.loadUrl(StringsKt.replace(script, "$vin", this.vin, false));
        super.onPageStarted(view, url, bitmap);
    }
}
