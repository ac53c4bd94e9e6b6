/*
 * Kotlin function object that the JS bridge calls with page text. It runs regexes from
 * RemoteRegexBidFax to extract spec items and image strings into the shared Auction. It then
 * resumes the continuation with the auction if images were found, or with null if not. The
 * resumedFlag it shares with its creator lets only the first non-null call do this work.
 */
package app.auction.scrape;

import android.util.Log;

import com.dalralix.vincheck.models.Auction;
import com.dalralix.vincheck.models.RemoteRegexBidFax;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

// Parses the page data sent by the JS bridge into items and images and resumes the waiting caller once
public final class BidFaxCallback extends FunctionReferenceImpl implements Function1 {
    public final Ref.BooleanRef resumedFlag;
    public final RemoteRegexBidFax config;
    public final Auction auction;
    public final Continuation<Auction> continuation;

    public BidFaxCallback(Ref.BooleanRef resumedFlag, RemoteRegexBidFax config, Auction auction, Continuation<? super Auction> continuation) {
        // Passes arity 1 and the name and signature metadata that FunctionReferenceImpl keeps for
        // this function reference.
        super(1, Intrinsics.Kotlin.class, "bidFaxCallback", "bidFax$lambda-6$bidFaxCallback(Lkotlin/jvm/internal/Ref$BooleanRef;Lcom/dalralix/vincheck/models/RemoteRegexBidFax;Lcom/dalralix/vincheck/models/Auction;Lkotlin/coroutines/Continuation;Ljava/lang/String;)V", 0);
        this.resumedFlag = resumedFlag;
        this.config = config;
        this.auction = auction;
        this.continuation = (Continuation<Auction>) continuation;
    }

    public final void invoke(String data) {
        Ref.BooleanRef resumedFlag = this.resumedFlag;
        RemoteRegexBidFax remoteRegexBidFax = this.config;
        Auction auction = this.auction;
        Continuation<Auction> continuation = this.continuation;
        // A null payload does not set the flag, so a later non-null call, or a timeout that checks
        // the same flag, can still resume.
        if (data != null && !resumedFlag.element) {
            Log.d("bidFax", "hasData");
            resumedFlag.element = true;
            ArrayList<SpecItem> items = new ArrayList<>();
            // Every occurrence of rp0 is replaced by a space, case-sensitively, before any regex
            // runs on the text.
            String cleaned = StringsKt.replace(data, remoteRegexBidFax.getRp0(), " ", false);
            try {
                // Each itemsReg match must have groups 1 to 3. Group 2 becomes the first SpecItem
                // argument, and group 3, with rp1 replaced by rp2, becomes the second.
                Iterator itemIterator = SequencesKt.toList(new Regex(remoteRegexBidFax.getItemsReg()).findAll(cleaned, 0)).iterator();
                while (itemIterator.hasNext()) {
                    MatchResult itemMatch = (MatchResult) itemIterator.next();
                    items.add(new SpecItem(itemMatch.getGroupValues().get(2), StringsKt.replace(itemMatch.getGroupValues().get(3), remoteRegexBidFax.getRp1(), remoteRegexBidFax.getRp2(), false)));
                }
                // find returns null when nothing matches. The resulting exception jumps to the
                // catch, so setItems is skipped and the auction's items stay unset even if the
                // loop had collected items.
                MatchResult headMatch = new Regex(remoteRegexBidFax.getItemsReg2()).find(cleaned, 0);
                // Inserted at index 0 so the head entry comes before all looped items.
                items.add(0, new SpecItem(headMatch.getGroupValues().get(1), headMatch.getGroupValues().get(2)));
                auction.setItems(items);
            } catch (Exception e) {
            }
            try {
                ArrayList<String> imageUrls = new ArrayList<>();
                // Works in two stages: group 1 of the first imgsReg match narrows the text to one
                // section, and each imgsReg2 match inside that section adds its group 1 as an
                // image.
                Iterator imageIterator = SequencesKt.toList(new Regex(remoteRegexBidFax.getImgsReg2()).findAll(new Regex(remoteRegexBidFax.getImgsReg()).find(cleaned, 0).getGroupValues().get(1), 0)).iterator();
                while (imageIterator.hasNext()) {
                    imageUrls.add(((MatchResult) imageIterator.next()).getGroupValues().get(1));
                }
                auction.setImages(imageUrls);
            } catch (Exception e) {
            }
            // Success depends only on images. For example, if items were parsed but no image
            // section matched, the continuation is resumed with null.
            Collection images = auction.getImages();
            if (images != null && !images.isEmpty()) {
                Log.d("bidFax", "return data success");
                continuation.resumeWith(auction);
                return;
            }
            Log.d("bidFax", "return data failure");
            continuation.resumeWith(null);
        }
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }
}
