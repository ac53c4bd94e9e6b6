/*
 * Runnable that starts the scrape in a WebView. It enables JavaScript, installs a
 * PoctraWebViewClient, registers a JsBridge under the name "js", and loads the getWvUrl() page for
 * the vin. The bridge gets a ParseCallback and a RetryCallback built from the auction, doneFlag,
 * continuation and retryCount held here, so parsing and retries act on the same state.
 */
package app.auction.scrape;

import android.content.Context;
import android.webkit.WebView;

import com.dalralix.vincheck.models.Auction;
import com.dalralix.vincheck.models.RemoteRegexPoctra;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class PoctraLoader implements java.lang.Runnable {

	public final WebView webView;
	public final Context context;
	public final RemoteRegexPoctra poctra;
	public final String vin;
	public final Auction auction;
	public final Ref.BooleanRef doneFlag;
	public final Continuation<Auction> continuation;
	public final Ref.IntRef retryCount;

	@java.lang.Override
	public final void run() {
		// JavaScript must be enabled before the load, or the page's scripts cannot reach the "js"
		// interface.
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new PoctraWebViewClient(context));
		final JsBridge bridge = new JsBridge(null, null, null, null, new ParseCallback(poctra, auction, doneFlag, continuation), new RetryCallback(retryCount, webView, poctra, vin), 15);
		this.webView.addJavascriptInterface(bridge, "js");
		// The interface and client are set up first, so they are in place for this first load.
		this.webView.loadUrl(StringsKt.replace(poctra.getWvUrl(), "@vin", vin, false));
	}

	@SuppressWarnings("unchecked")
	public PoctraLoader(final WebView webView, final Context context, final RemoteRegexPoctra poctra, final String vin, final Auction auction, final Ref.BooleanRef doneFlag, final Continuation<? super Auction> continuation, final Ref.IntRef retryCount) {
		super();
		this.webView = webView;
		this.context = context;
		this.poctra = poctra;
		this.vin = vin;
		this.auction = auction;
		this.doneFlag = doneFlag;
		this.continuation = (Continuation<Auction>) continuation;
		this.retryCount = retryCount;
	}
}
