/*
 * Loads a bid page for a VIN in a WebView, adds the scraped photos and spec items to an existing
 * Auction, and then completes a continuation with it. run turns on JavaScript, installs
 * BidWebClient, registers a JsBridge under "js" and loads the URL built from rc. The bridge
 * callback does all the parsing, and every pattern comes from rc. The parsing runs in a fixed
 * order: the image block and its image URLs, then the reduce section, then the final bid, then
 * key/value items taken from inside the reduce section. Only the first non-null callback resumes
 * the continuation.
 */
package app.auction.scrape;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalralix.vincheck.models.Auction;
import com.dalralix.vincheck.models.RemoteRegexBid;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Ref;

import android.util.Log;

public final class BidLoader implements Runnable {

    public final WebView webView;

    public final Context context;

    public final RemoteRegexBid rc;

    public final String vin;

    public final Ref.BooleanRef completed;

    public final Continuation<Auction> continuation;

    /**
     * The auction is added to, not replaced: images and items are appended to the lists it already
     * holds, and each add is skipped when its list is null.
     */
    public final Auction auction;

    @Override
    public final void run() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Throws a NullPointerException naming "rc" if the config is null, before the WebView is
        // set up.
        Intrinsics.checkNotNullExpressionValue(this.rc, "rc");

        webView.setWebViewClient(new BidWebClient(context, rc));
        webView.addJavascriptInterface(new JsBridge(null, null, new Function1() {
            @Override
            public Object invoke(Object o) {

                String html = (String) o;
                // A null string leaves completed false, so a later non-null delivery can still
                // complete the load.
                if (html != null) {

                    if (completed.element != true) {

                        // Set before parsing, so a parse failure still counts as completion and no
                        // later callback resumes again.
                        completed.element = true;

                        Log.d("myLogs", "bid has data");

                        try {

                            /*
                            * ADD IMAGES
                            * */
                            Regex imageRegex = new Regex(rc.getRegexImages());
                            // DOT_MATCHES_ALL lets the block pattern span line breaks. Only the
                            // first match from offset 0 is used.
                            MatchResult imagesBlock = new Regex(rc.getRegexAllImagesHtml(), RegexOption.DOT_MATCHES_ALL).find(html, 0);

                            // If the image block pattern finds nothing, this throws and the catch
                            // below resumes with null. A page without that block therefore yields
                            // no auction, even when the other sections are present.
                            Intrinsics.checkNotNull(imagesBlock);

                            // Image URLs are searched only inside the matched block's text, and
                            // without DOT_MATCHES_ALL.
                            Iterator<MatchResult> imageIterator = imageRegex.findAll(imagesBlock.getValue(), 0).iterator();

                            while (imageIterator.hasNext()) {

                                MatchResult imageMatch = imageIterator.next();

                                List images = auction.getImages();
                                if (images != null) {

                                    // Group 1 is taken as the image URL, so the image pattern
                                    // needs at least one capturing group or get(1) throws.
                                    images.add(imageMatch.getGroupValues().get(1));

                                }

                            }
                            /*
                            * END IMAGES
                            * */

                            /*
                            * ADD REDUCES
                            * */
                            MatchResult reduceMatch = new Regex(rc.getRegexReduceData(), RegexOption.DOT_MATCHES_ALL).find(html, 0);
                            String reduceData = null;
                            if (reduceMatch != null) {
                                // Group 0 is the whole match, so reduceData holds the full reduce
                                // section. If the section is absent, the item parsing below is
                                // skipped but the final bid is still added.
                                reduceData = reduceMatch.getGroupValues().get(0);
                            }



                            MatchResult finalBidMatch = new Regex(rc.getRegexFinalBid(), RegexOption.DOT_MATCHES_ALL).find(html, 0);
                            if (finalBidMatch != null) {
                                String rawFinalBid = finalBidMatch.getGroupValues().get(1);
                                if (rawFinalBid != null) {
                                    // The capture is trimmed and given a dollar prefix: a captured
                                    // " 12,500 " is stored as "$12,500" under the key "Final bid:
                                    // ".
                                    String finalBid = StringsKt.trim(rawFinalBid).toString();
                                    if (finalBid != null) {
                                        List<SpecItem> items = auction.getItems();
                                        if (items != null) {
                                            items.add(new SpecItem("Final bid: ", '$' + finalBid));
                                        }
                                    }
                                }
                            }



                            // Built once per callback and reused for every item found in the items
                            // block.
                            Regex itemRegex = new Regex(rc.getRegexAllItems(), SetsKt.setOf(RegexOption.DOT_MATCHES_ALL));

                            if (reduceData != null) {

                                // The items block is searched only within reduceData, not in the
                                // whole page.
                                MatchResult itemsBlock = new Regex(rc.getRegexAllItemsHtml(), RegexOption.DOT_MATCHES_ALL).find(reduceData, 0);

                                if (itemsBlock != null) {

                                    Iterator<MatchResult> iterator = itemRegex.findAll(itemsBlock.getValue(), 0).iterator();

                                    while (iterator.hasNext()) {

                                        MatchResult itemMatch = iterator.next();

                                        // split the key from value

                                        MatchResult keyValueMatch = new Regex(rc.getCleanItem(), RegexOption.DOT_MATCHES_ALL).find(itemMatch.getGroupValues().get(0), 0);
                                        String strKey = null;
                                        if (keyValueMatch != null) {
                                            String rawKey = keyValueMatch.getGroupValues().get(1);
                                            if (rawKey != null) {
                                                strKey = StringsKt.trim(rawKey).toString();
                                            }
                                        }
                                        String strValue = null;
                                        if (keyValueMatch != null) {
                                            String rawValue = keyValueMatch.getGroupValues().get(2);
                                            if (rawValue != null) {
                                                String trimmedValue = StringsKt.trim(rawValue).toString();
                                                if (trimmedValue != null) {
                                                    // Encoded ampersands are decoded, e.g. "Black &amp;
                                                    // Grey" becomes "Black & Grey".
                                                    strValue = StringsKt.replace(trimmedValue, "&amp;", "&", false);
                                                }
                                            }
                                        }

                                        // An item is kept only when a key was captured and the key
                                        // does not contain the skip text (case-sensitive). For
                                        // example, with skip text "Seller", the key "Seller name"
                                        // is dropped.
                                        boolean keep = false;
                                        if (strKey != null) {
                                            keep = true;
                                            if (StringsKt.contains(strKey, rc.getSkipItem(), false)) {
                                                keep = false;
                                            }
                                        }
                                        if (keep) {

                                            List<SpecItem> items = auction.getItems();
                                            if (items != null) {
                                                // String.valueOf turns a missing value into the text
                                                // "null", so a key with no value is still listed.
                                                items.add(new SpecItem(strKey, String.valueOf(strValue)));
                                            }

                                        }

                                    }

                                }

                            }
                            /*
                            * END REDUCES
                            * */

                            continuation.resumeWith(auction);

                        } catch (Exception e) {

                            // Any exception above, such as a missing image block or a missing
                            // capture group, ends the load with null. Images or items added before
                            // the failure stay in the auction.
                            continuation.resumeWith(null);

                        }






                    }

                }

                return Unit.INSTANCE;

            }
        }, null, null, null, 59), "js");

        // Each "#vin" in the configured URL is replaced by the VIN, case-sensitively.
        webView.loadUrl(
                StringsKt.replace(rc.getUrl(), "#vin", vin, false)
        );

    }

    /**
     * Unlike AuctionImageLoader, the continuation comes before the auction in this parameter list.
     */
    public BidLoader(WebView webView, Context context, RemoteRegexBid rc, String vin, Ref.BooleanRef completed, Continuation<? super Auction> continuation, Auction auction) {
        super();
        this.webView = webView;
        this.context = context;
        this.rc = rc;
        this.vin = vin;
        this.completed = completed;
        this.continuation = (Continuation<Auction>) continuation;
        this.auction = auction;
    }
}
