/*
 * Prepares the result screen's embedded web view and loads a fixed VIN-check page in it. A custom
 * web client receives the VIN and a callback that wraps the activity, and it handles the page
 * after loading; this runnable only sets things up. The activity's binding must exist when this
 * runs, or an uninitialized-property exception is thrown.
 */
package app.vin.listeners2;

import android.webkit.WebView;

import app.viewbinding.DetailsBinding;
import app.auction.scrape.VinRushWebClient;
import com.dalralix.vincheck.activities.ResultActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoadVinRushRunnable implements Runnable {
    public final ResultActivity activity;
    public final String vin;

    public LoadVinRushRunnable(ResultActivity activity, String vin) {
        this.activity = activity;
        this.vin = vin;
    }

    @Override
    public final void run() {
        /*
         * Создаем WebView и подключаем все необходимое
         */

        ResultActivity activity = this.activity;
        String vin = this.vin;

        DetailsBinding detailsBinding = activity._binding;

        if (detailsBinding != null) {
            WebView wv = detailsBinding.wvVinRush;
            Intrinsics.checkNotNullExpressionValue(wv, "_binding.wvVinRush");

            VinRushCallbackReference dataCallback = new VinRushCallbackReference(activity);
            Intrinsics.checkNotNullParameter(vin, "vin");
            Intrinsics.checkNotNullParameter(wv, "wv");
            Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");

            // JavaScript and DOM storage let scripted pages run and keep local state; overview
            // mode with a wide viewport scales the page to fit the view's width.
            wv.getSettings().setJavaScriptEnabled(true);
            wv.getSettings().setDomStorageEnabled(true);
            wv.getSettings().setLoadWithOverviewMode(true);
            wv.getSettings().setUseWideViewPort(true);

            wv.getSettings().setBuiltInZoomControls(true);
            wv.getSettings().setDisplayZoomControls(false);
            wv.getSettings().setSupportZoom(true);

            wv.getSettings().setDefaultTextEncodingName("utf-8");

            // The client is set before loadUrl so that it sees the first page load from its start.
            wv.setWebViewClient(new VinRushWebClient(vin, dataCallback));
            wv.loadUrl("https://www.vinrush.com/completely-free-vin-check");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_binding");
        throw null;
    }
}
