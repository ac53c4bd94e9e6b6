/*
 * Function1 callback that, on each call, posts a CacheClearTask to reload the page, with a shared
 * retryCount limiting how many reloads are posted.
 */
package app.auction.scrape;

import android.webkit.WebView;

import com.dalralix.vincheck.models.RemoteRegexPoctra;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class RetryCallback extends Lambda implements Function1 {
	public final Ref.IntRef retryCount;
	public final WebView webView;
	public final RemoteRegexPoctra poctra;
	public final String vin;

	public RetryCallback(final Ref.IntRef retryCount, final WebView webView, final RemoteRegexPoctra poctra, final String vin) {
		super(1);
		this.retryCount = retryCount;
		this.webView = webView;
		this.poctra = poctra;
		this.vin = vin;
	}

	@Override
	public Object invoke(Object p1) {
		this.invoke((String) p1);
		return Unit.INSTANCE;
	}

	/**
	 * The String argument is ignored; each call only counts as a retry request.
	 */
	private void invoke(String ignored) {
		// Reloads the page with a cleared cache, at most five times.
		int count = this.retryCount.element;
		// If retryCount starts at 0, calls one to five each post a reload and raise the count to
		// 5, and later calls do nothing.
		if (count < 5) {
			count++;
			this.retryCount.element = count;
			// post runs the task later on the WebView's UI thread, the thread that WebView calls
			// require.
			this.webView.post(new CacheClearTask(this.webView, this.poctra, this.vin));
		}
	}
}
