/*
 * Runnable that retries a page load: it empties the WebView's cache and then loads the getWvUrl()
 * template, with each "@vin" replaced by the stored vin.
 */
package app.auction.scrape;

import android.util.Log;
import android.webkit.WebView;

import com.dalralix.vincheck.models.RemoteRegexPoctra;

import kotlin.text.StringsKt;

public final class CacheClearTask implements java.lang.Runnable {

	public final WebView webView;
	public final RemoteRegexPoctra poctra;
	public final String vin;

	public CacheClearTask(final WebView webView, final RemoteRegexPoctra poctra, final String vin) {
		super();
		this.webView = webView;
		this.poctra = poctra;
		this.vin = vin;
	}

	@java.lang.Override
	public final void run() {
		Log.d("myLogs", "poctra clear cache");
		// Passing true also deletes disk-cached files, so the reload fetches the page again.
		this.webView.clearCache(true);
		this.webView.loadUrl(StringsKt.replace(this.poctra.getWvUrl(), "@vin", this.vin, false));
	}
}
