package app.auction.scrape;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalralix.vincheck.models.Auction;
import com.dalralix.vincheck.models.RemoteRegexBid;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.FlagEnum;
import kotlin.text.MatchResult;
import kotlin.text.MatcherMatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Ref;

import android.util.Log;

/**
 * Loads the bid page for a VIN. On the first HTML delivered through the "js" interface, it appends
 * images and spec items to the given auction. It then resumes the continuation with that auction,
 * or with null on any exception.
 */
public final class BidLoader implements Runnable {

    public final WebView webView;

    public final Context context;

    public final RemoteRegexBid rc;

    public final String vin;

    public final Ref.BooleanRef completed;

    public final Continuation<Auction> continuation;

    public final Auction auction;

    @Override
    public final void run() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        Intrinsics.checkNotNullExpressionValue(this.rc, "rc");

        webView.setWebViewClient(new BidWebClient(context, rc));
        webView.addJavascriptInterface(new JsBridge(null, null, new Function1() {
            @Override
            public Object invoke(Object o) {

                String it = (String) o;
                if (it != null) {

                    // The flag is set before parsing, so a second callback, or a delay task
                    // sharing the flag, cannot resume the continuation again.
                    if (completed.element != true) {

                        completed.element = true;

                        Log.d("myLogs", "bid has data");

                        try {

                            /*
                            * ADD IMAGES
                            * */
                            // option flags, with UNICODE_CASE added when CASE_INSENSITIVE is set
                            int imageFlags = 0;
                            for (Object option : h.c.x.a.R(RegexOption.DOT_MATCHES_ALL)) {
                                imageFlags |= ((FlagEnum) option).getValue();
                            }
                            Pattern nativePattern13 = Pattern.compile(rc.getRegexAllImagesHtml(), (imageFlags & 2) != 0 ? imageFlags | 0x40 : imageFlags);
                            Intrinsics.checkNotNullExpressionValue(nativePattern13, "compile(pattern, ensureU\u2026odeCase(options.toInt()))");
                            Intrinsics.checkNotNullParameter(nativePattern13, "nativePattern");
                            Regex rex = new Regex(rc.getRegexImages());
                            Intrinsics.checkNotNullParameter(it, "input");



                            Matcher nativeMatcher = nativePattern13.matcher(it);
                            Intrinsics.checkNotNullExpressionValue(nativeMatcher, "nativePattern.matcher(input)");
                            MatcherMatchResult result = null;
                            if (nativeMatcher.find(0)) {
                                result = new MatcherMatchResult(nativeMatcher, it);
                            }

                            // If the image block is not found, this throws. The catch then resumes
                            // with null and nothing further is parsed.
                            Intrinsics.checkNotNull(result);

                            // Images are searched only inside the matched block. Group 1 of each
                            // match is appended; a pattern without a group 1 throws, and the
                            // result becomes null.
                            Iterator<MatchResult> imageIterator = rex.findAll(result.getValue(), 0).iterator();

                            while (imageIterator.hasNext()) {

                                MatchResult value = imageIterator.next();

                                // When the auction has no image list, matches are dropped and no
                                // list is created.
                                List images = auction.getImages();
                                if (images != null) {

                                    images.add(value.getGroupValues().get(1));

                                }

                            }
                            /*
                            * END IMAGES
                            * */

                            /*
                            * ADD REDUCES
                            * */
                            int reduceFlags = 0;
                            for (Object option : h.c.x.a.R(RegexOption.DOT_MATCHES_ALL)) {
                                reduceFlags |= ((FlagEnum) option).getValue();
                            }
                            // Same flag handling as the image pattern: CASE_INSENSITIVE (2) also
                            // turns on UNICODE_CASE (0x40).
                            Pattern nativePattern = Pattern.compile(rc.getRegexReduceData(), (reduceFlags & 2) != 0 ? reduceFlags | 0x40 : reduceFlags);

                            Intrinsics.checkNotNullExpressionValue(nativePattern, "compile(pattern, ensureU\u2026odeCase(options.toInt()))");
                            Intrinsics.checkNotNullParameter(nativePattern, "nativePattern");
                            Intrinsics.checkNotNullParameter(it, "input");
                            Matcher nativeMatcher2 = nativePattern.matcher(it);
                            Intrinsics.checkNotNullExpressionValue(nativeMatcher2, "nativePattern.matcher(input)");
                            MatcherMatchResult result2 = null;
                            if (nativeMatcher2.find(0)) {
                                result2 = new MatcherMatchResult(nativeMatcher2, it);
                            }
                            String str = null;
                            if (result2 != null) {
                                // Group 0 keeps the whole reduce-data match. It is the only input
                                // for the item parsing below, which is skipped when nothing
                                // matched.
                                str = result2.getGroupValues().get(0);
                            }



                            int finalBidFlags = 0;
                            for (Object option : h.c.x.a.R(RegexOption.DOT_MATCHES_ALL)) {
                                finalBidFlags |= ((FlagEnum) option).getValue();
                            }
                            // The final bid is searched in the full page, not in the reduce-data
                            // block.
                            Pattern nativePattern3 = Pattern.compile(rc.getRegexFinalBid(), (finalBidFlags & 2) != 0 ? finalBidFlags | 0x40 : finalBidFlags);
                            Intrinsics.checkNotNullExpressionValue(nativePattern3, "compile(pattern, ensureU\u2026odeCase(options.toInt()))");
                            Intrinsics.checkNotNullParameter(nativePattern3, "nativePattern");
                            Intrinsics.checkNotNullParameter(it, "input");
                            Matcher nativeMatcher3 = nativePattern3.matcher(it);
                            Intrinsics.checkNotNullExpressionValue(nativeMatcher3, "nativePattern.matcher(input)");
                            MatcherMatchResult result3 = null;
                            if (nativeMatcher3.find(0)) {
                                result3 = new MatcherMatchResult(nativeMatcher3, it);
                            }
                            if (result3 != null) {
                                String group = result3.getGroupValues().get(1);
                                if (group != null) {
                                    String trim = StringsKt.trim(group).toString();
                                    if (trim != null) {
                                        List<SpecItem> items = auction.getItems();
                                        if (items != null) {
                                            // Group 1 is trimmed and prefixed, e.g. " 12,500 "
                                            // becomes "$12,500".
                                            items.add(new SpecItem("Final bid: ", '$' + trim));
                                        }
                                    }
                                }
                            }



                            int itemsFlags = 0;
                            for (Object option : h.c.x.a.R(RegexOption.DOT_MATCHES_ALL)) {
                                itemsFlags |= ((FlagEnum) option).getValue();
                            }
                            Pattern nativePattern2 = Pattern.compile(rc.getRegexAllItemsHtml(), (itemsFlags & 2) != 0 ? itemsFlags | 0x40 : itemsFlags);
                            Intrinsics.checkNotNullExpressionValue(nativePattern2, "compile(pattern, ensureU\u2026odeCase(options.toInt()))");
                            Intrinsics.checkNotNullParameter(nativePattern2, "nativePattern");
                            // Items are matched with DOT_MATCHES_ALL, so one item may span several
                            // lines.
                            Regex reg = new Regex(rc.getRegexAllItems(), h.c.x.a.R(RegexOption.DOT_MATCHES_ALL));

                            if (str != null) {

                                Intrinsics.checkNotNullParameter(str, "input");

                                Matcher nativeMatcher4 = nativePattern2.matcher(str);
                                Intrinsics.checkNotNullExpressionValue(nativeMatcher4, "nativePattern.matcher(input)");
                                MatcherMatchResult result4 = null;
                                if (nativeMatcher4.find(0)) {
                                    result4 = new MatcherMatchResult(nativeMatcher4, str);
                                }

                                if (result4 != null) {

                                    // Items are searched only within the all-items block found
                                    // inside the reduce-data text.
                                    Iterator<MatchResult> iterator = reg.findAll(result4.getValue(), 0).iterator();

                                    while (iterator.hasNext()) {

                                        MatchResult item = iterator.next();

                                        // split the key from value

                                        int cleanFlags = 0;
                                        for (Object option : h.c.x.a.R(RegexOption.DOT_MATCHES_ALL)) {
                                            cleanFlags |= ((FlagEnum) option).getValue();
                                        }
                                        if ((cleanFlags & 2) != 0) {
                                            cleanFlags |= 0x40;
                                        }
                                        // cleanItem must capture the key in group 1 and the value
                                        // in group 2. An item it does not match gets a null key
                                        // and is skipped.
                                        Pattern nativePattern7 = Pattern.compile(rc.getCleanItem(), cleanFlags);

                                        Intrinsics.checkNotNullExpressionValue(nativePattern7, "compile(pattern, ensureU\u2026odeCase(options.toInt()))");
                                        Intrinsics.checkNotNullParameter(nativePattern7, "nativePattern");
                                        CharSequence charSequence = item.getGroupValues().get(0);
                                        Intrinsics.checkNotNullParameter(charSequence, "input");
                                        Matcher nativeMatcher7 = nativePattern7.matcher(charSequence);
                                        Intrinsics.checkNotNullExpressionValue(nativeMatcher7, "nativePattern.matcher(input)");
                                        MatcherMatchResult result7 = null;
                                        if (nativeMatcher7.find(0)) {
                                            result7 = new MatcherMatchResult(nativeMatcher7, charSequence);
                                        }
                                        String strKey = null;
                                        if (result7 != null) {
                                            String str2 = result7.getGroupValues().get(1);
                                            if (str2 != null) {
                                                strKey = StringsKt.trim(str2).toString();
                                            }
                                        }
                                        String strValue = null;
                                        if (result7 != null) {
                                            String str3 = result7.getGroupValues().get(2);
                                            if (str3 != null) {
                                                String trim = StringsKt.trim(str3).toString();
                                                if (trim != null) {
                                                    // Encoded ampersands are decoded, e.g. "Black &amp;
                                                    // Grey" becomes "Black & Grey".
                                                    strValue = StringsKt.replace(trim, "&amp;", "&", false);
                                                }
                                            }
                                        }

                                        boolean contains = false;
                                        if (strKey != null) {
                                            contains = true;
                                            // Keys containing the skip text, compared
                                            // case-sensitively, are left out.
                                            if (StringsKt.contains(strKey, rc.getSkipItem(), false)) {
                                                contains = false;
                                            }
                                        }
                                        if (contains) {

                                            List<SpecItem> items = auction.getItems();
                                            if (items != null) {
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

                            // Images and items added before the exception stay on the auction
                            // object; the caller only receives null.
                            continuation.resumeWith(null);

                        }






                    }

                }

                return Unit.INSTANCE;

            }
        }, null, null, null, 59), "js");

        // Every "#vin" in the URL template is replaced with the VIN.
        webView.loadUrl(
                StringsKt.replace(rc.getUrl(), "#vin", vin, false)
        );

    }

    public BidLoader(WebView webView, Context context, RemoteRegexBid rc, String vin, Ref.BooleanRef booleanRef, Continuation<? super Auction> continuation, Auction auction) {
        super();
        this.webView = webView;
        this.context = context;
        this.rc = rc;
        this.vin = vin;
        this.completed = booleanRef;
        this.continuation = (Continuation<Auction>) continuation;
        this.auction = auction;
    }
}
