/*
 * Parses a page's HTML into the shared Auction and then completes a suspended caller. Images come
 * from the getData() block when that pattern matches, and otherwise from the getImgsStringReg()
 * block. Spec rows come from the getResTable() block, and each row is split into a name and a
 * value. The doneFlag, which the caller supplies, lets the continuation resume only once, whether
 * the parse succeeds or throws.
 */
package app.auction.scrape;

import android.util.Log;

import com.dalralix.vincheck.models.Auction;
import com.dalralix.vincheck.models.RemoteRegexPoctra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public final class ParseCallback extends FunctionReferenceImpl implements Function1 {

	public final RemoteRegexPoctra poctra;
	public final Auction auction;
	public final Ref.BooleanRef doneFlag;
	public final Continuation<Auction> continuation;

	@SuppressWarnings("unchecked")
	public ParseCallback(final RemoteRegexPoctra poctra, final Auction auction, final Ref.BooleanRef doneFlag, final Continuation<? super Auction> continuation) {
		super(1, Intrinsics.Kotlin.class, "poctraCallback", "getPoctra$lambda-3$poctraCallback(Lcom/dalralix/vincheck/models/RemoteRegexPoctra;Lcom/dalralix/vincheck/models/Auction;Lkotlin/jvm/internal/Ref$BooleanRef;Lkotlin/coroutines/Continuation;Ljava/lang/String;)V", 0);
		this.poctra = poctra;
		this.auction = auction;
		this.doneFlag = doneFlag;
		this.continuation = (Continuation<Auction>) continuation;
	}

	@Override
	public Object invoke(Object p1) {
		this.invoke((String) p1);
		return Unit.INSTANCE;
	}

	private void invoke(String html) {
		try {
			Log.d("myLogs", "poctra get images");
			Regex dataRegex = new Regex(this.poctra.getData());
			Intrinsics.checkNotNull(html);
			MatchResult match = dataRegex.find(html, 0);
			List<String> imgs = new ArrayList<>();
			if (match != null) {
				// Group 1 of the data match is scanned with getImgUrl(), and every "150" in each
				// captured URL is replaced by "640".
				Iterator<MatchResult> imgIterator = new Regex(this.poctra.getImgUrl()).findAll(match.getGroupValues().get(1), 0).iterator();
				while (imgIterator.hasNext()) {
					imgs.add(StringsKt.replace(imgIterator.next().getGroupValues().get(1), "150", "640", false));
				}
			} else {
				// This is the fallback. If getImgsStringReg() also finds nothing, checkNotNull
				// throws and the catch block resumes with null.
				match = new Regex(this.poctra.getImgsStringReg()).find(html, 0);
				Intrinsics.checkNotNull(match);
				String imagesBlock = match.getGroupValues().get(1);
				Iterator<MatchResult> iterator = new Regex(this.poctra.getImagesReg()).findAll(imagesBlock, 0).iterator();
				while (iterator.hasNext()) {
					imgs.add(iterator.next().getGroupValues().get(1));
				}
			}
			ArrayList<SpecItem> items = new ArrayList<>();
			// DOT_MATCHES_ALL lets the table, row and split patterns match across line breaks in
			// the HTML.
			MatchResult tableMatch = new Regex(this.poctra.getResTable(), RegexOption.DOT_MATCHES_ALL).find(html, 0);
			if (tableMatch != null) {
				// If the table matches but no row does, there is no last row to remove.
				Iterator<MatchResult> rowIterator = new Regex(this.poctra.getRows(), RegexOption.DOT_MATCHES_ALL).findAll(tableMatch.getGroupValues().get(1), 0).iterator();
				while (rowIterator.hasNext()) {
					CharSequence rowText = rowIterator.next().getGroupValues().get(1);
					String splitPattern = this.poctra.getSplit();
					Intrinsics.checkNotNull(splitPattern);
					// Part 0, with getRp0() removed, becomes the name, and part 1, with getRp1()
					// removed, becomes the value; both are trimmed. A row that the split pattern
					// does not divide gives one part, so get(1) throws and the whole parse resumes
					// with null.
					List<String> parts = new Regex(splitPattern, RegexOption.DOT_MATCHES_ALL).split(rowText, 0);
					items.add(new SpecItem(StringsKt.trim(StringsKt.replace(parts.get(0), this.poctra.getRp0(), "", false)).toString(), StringsKt.trim(StringsKt.replace(parts.get(1), this.poctra.getRp1(), "", false)).toString()));
				}
				// The last parsed row is dropped.
				if (!items.isEmpty()) {
					items.remove(items.size() - 1);
				}
			}
			// These fields are written even when an earlier call has already resumed the
			// continuation.
			this.auction.setImages(imgs);
			this.auction.setItems(items);
			if (!this.doneFlag.element) {
				// The flag is set before resuming, so a later call sees it and skips resuming.
				this.doneFlag.element = true;
				Collection<?> images = this.auction.getImages();
				// Without images the result is null.
				this.continuation.resumeWith(images != null && !images.isEmpty() ? this.auction : null);
			}
		} catch (Exception e) {
			// Any failure completes the continuation with null, once.
			if (!this.doneFlag.element) {
				this.continuation.resumeWith(null);
			}
			this.doneFlag.element = true;
		}
	}
}
