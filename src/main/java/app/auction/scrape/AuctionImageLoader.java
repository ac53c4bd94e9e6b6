/*
 * Scrapes an auction page for a VIN in a WebView and completes a coroutine continuation with the
 * resulting Auction. run turns on JavaScript, installs AuhioWebClient, registers a JsBridge under
 * the name "js", then loads the URL built from the remote config. The bridge callback parses the
 * string it receives for carousel images and spec items. The completed flag makes that callback
 * resume the continuation at most once.
 */
package app.auction.scrape;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalralix.vincheck.models.Auction;
import com.dalralix.vincheck.models.RemoteRegexAuhio;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class AuctionImageLoader implements Runnable {

    public final WebView webView;

    public final Context context;

    public final RemoteRegexAuhio remoteRegex;

    public final String vin;

    public final Ref.BooleanRef completed;

    public final Auction auction;

    public final Continuation<Auction> continuation;

    @Override
    public final void run() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Throws a NullPointerException naming "rc" if the remote config is null, before any
        // client or bridge is installed.
        Intrinsics.checkNotNullExpressionValue(this.remoteRegex, "rc");

        webView.setWebViewClient(new AuhioWebClient(context, remoteRegex, vin));
        webView.addJavascriptInterface(new JsBridge(null, null, null, new Function1() {
            @Override
            public Object invoke(Object o) {

                String html = (String) o;
                // A null string is ignored and leaves completed false, so a later delivery can
                // still finish the load.
                if (html != null) {
                    if (completed.element != true) {

                        // Set before parsing, so a second callback cannot resume the continuation
                        // twice even if parsing throws.
                        completed.element = true;

                        // Parse failures are ignored: if parseCarousel throws, no images are set
                        // and the result is null, but if only parseSpecs throws, the images
                        // already set still count.
                        try {

                            auction.setImages(
                                    AuctionLoader.RegexParser.parseCarousel(remoteRegex, html)
                            );
                            auction.setItems(
                                    AuctionLoader.RegexParser.parseSpecs(remoteRegex, html)
                            );

                        } catch (Exception e) {
                            // do nothing
                        }


                        boolean images_empty = true;
                        if (auction.getImages() != null && !auction.getImages().isEmpty()) {
                            images_empty = false;
                        }


                        // Success requires at least one image, so a page with specs but zero
                        // carousel images resumes with null.
                        if (images_empty != true) {
                            continuation.resumeWith(auction);
                        } else {
                            continuation.resumeWith(null);
                        }

                    }
                }

                return Unit.INSTANCE;

            }
        }, null, null, 55), "js");

        // Each "@" in the configured URL becomes the VIN (case-sensitive), e.g. "lot/@/photos"
        // with VIN 1ABC becomes "lot/1ABC/photos".
        webView.loadUrl(StringsKt.replace(remoteRegex.getUrl(), "@", vin, false));

    }

    public AuctionImageLoader(WebView webView, Context context, RemoteRegexAuhio remoteRegex, String vin, Ref.BooleanRef completed, Auction auction, Continuation<? super Auction> continuation) {
        super();
        this.webView = webView;
        this.context = context;
        this.remoteRegex = remoteRegex;
        this.vin = vin;
        this.completed = completed;
        this.auction = auction;
        // Unchecked cast from Continuation<? super Auction> so that resumeWith can be handed an
        // Auction.
        this.continuation = (Continuation<Auction>) continuation;
    }
}
