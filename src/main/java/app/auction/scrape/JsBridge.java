/*
 * Exposes six methods to JavaScript in a WebView. Each passes its string to a matching callback
 * when that callback is set, so a page calling a method whose callback is null gets no effect.
 */
package app.auction.scrape;

import android.webkit.JavascriptInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JsBridge {
    public final Function1<String, Unit> vindecoderCallback;
    public final Function1<String, Unit> bidFaxCallback;
    public final Function1<String, Unit> bidCallback;
    public final Function1<String, Unit> auhioCallback;
    public final Function1<String, Unit> poctraCallback;
    public final Function1<String, Unit> clearCacheCallback;

    @JavascriptInterface
    public final void vindecoder(String results) {
        if (this.vindecoderCallback != null) {
            this.vindecoderCallback.invoke(results);
        }
    }

    @JavascriptInterface
    public final void bidFax(String results) {
        if (this.bidFaxCallback != null) {
            this.bidFaxCallback.invoke(results);
        }
    }

    @JavascriptInterface
    public final void bid(String results) {
        if (this.bidCallback != null) {
            this.bidCallback.invoke(results);
        }
    }

    @JavascriptInterface
    public final void auhio(String results) {
        if (this.auhioCallback != null) {
            this.auhioCallback.invoke(results);
        }
    }

    @JavascriptInterface
    public final void poctra(String results) {
        if (this.poctraCallback != null) {
            this.poctraCallback.invoke(results);
        }
    }

    @JavascriptInterface
    public final void clearCache(String results) {
        if (this.clearCacheCallback != null) {
            clearCacheCallback.invoke(results);
        }
    }

    // each set bit of defaults leaves the matching callback unset
    public JsBridge(Function1 vindecoderCallBack, Function1 bidFaxCallBack, Function1 bidCallBack, Function1 auhioCallBack, Function1 poctraCallBack, Function1 clearCacheCallBack, int defaults) {
        // A callback is kept only when its bit is clear; e.g. defaults 3 sets bits 1 and 2, so
        // vindecoder and bidFax stay null and the other four keep their arguments.
        this.vindecoderCallback = (defaults & 1) != 0 ? null : vindecoderCallBack;
        // Bits: 1 vindecoder, 2 bidFax, 4 bid, 8 auhio, 16 poctra, 32 clearCache.
        this.bidFaxCallback = (defaults & 2) != 0 ? null : bidFaxCallBack;
        this.bidCallback = (defaults & 4) != 0 ? null : bidCallBack;
        this.auhioCallback = (defaults & 8) != 0 ? null : auhioCallBack;
        this.poctraCallback = (defaults & 16) != 0 ? null : poctraCallBack;
        this.clearCacheCallback = (defaults & 32) != 0 ? null : clearCacheCallBack;
    }

    /**
     * 63 is 1+2+4+8+16+32, all six bits, so every callback is null and each method does nothing.
     */
    public JsBridge() {
        this(null, null, null, null, null, null, 63);
    }
}
