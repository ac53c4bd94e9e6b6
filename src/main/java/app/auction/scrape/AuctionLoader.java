/*
 * Downloads an auction's images into a cache folder under the app files directory, and from
 * construction runs a once-a-second tick that posts to the main thread. loadImages suspends
 * through a raw Continuation and fires one Fuel request for each image not already cached. The
 * request, save and error handlers and TimeoutRunnable share its counter, finished flag and
 * saved-path list; whichever settles the last image, or the timeout if it comes first, sets
 * finished and resumes the caller. RegexParser pulls spec rows and carousel image URLs out of page
 * HTML using patterns from a RemoteRegexAuhio.
 */
package app.auction.scrape;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebSettings;

import app.viewbinding.DetailsBinding;

import com.github.kittinunf.fuel.FuelKt;

import com.dalralix.vincheck.models.Auction;
import com.dalralix.vincheck.models.RemoteRegexAuhio;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AuctionLoader {

    /**
     * CarouselCallback calls this with the tapped position and the URLs of all carousel items.
     */
    public final Function2<Integer, List<String>, Unit> resultCallback;
    public final Context context;
    public final DetailsBinding view;
    public final Function1<String, Unit> analyticsCallback;
    /**
     * Subfolder of the files directory that loadImages uses; files stay there between calls, so an
     * image saved once is reused rather than downloaded again.
     */
    public final String cacheDirName;
    public long startTime = 0L;
    public int state = 1;
    public Auction currentAuction = null;
    public final java.util.Timer timer;

    public AuctionLoader(Function2<? super Integer, ? super List<String>, Unit> resultCallback, Context context, DetailsBinding view, long startTime, Function1<? super String, Unit> analyticsCallback, String cacheDirName) {

        this.resultCallback = (Function2) resultCallback;
        this.context = context;
        this.view = view;
        this.startTime = startTime;
        this.analyticsCallback = (Function1) analyticsCallback;
        this.cacheDirName = cacheDirName;

        WebSettings.getDefaultUserAgent(context);

        // Starts at 80; the one IntRef goes to every tick, so whatever a tick's TimeLeftUpdater
        // changes carries over to the next tick.
        final Ref.IntRef counter = new Ref.IntRef();
        counter.element = 80;
        Handler handler = new Handler(Looper.getMainLooper());


        // false gives the timer a non-daemon thread, stopped once the result is shown; the ticks run
        // there, which is why each one is handed to a main-looper Handler.
        timer = new java.util.Timer(false);

        // posts a tick to the main thread once a second
        timer.scheduleAtFixedRate(new TickTask(handler, counter, this), 0L, 1000L);

    }

    // Downloads the auction's images into the cache folder; resumes with the auction holding the
    // local paths, or with null when nothing was saved or 15 seconds have passed.
    public static final Object loadImages(AuctionLoader loader, Auction auction, ScrapeSource site, Continuation<? super Auction> continuation) {
        // Cookies are stored per source in the private "cookies" preferences; "empty" is sent when
        // none is stored.
        SharedPreferences preferences = loader.context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
        String cookies = "empty";
        String stored;
        // Any ScrapeSource value not listed here throws NoWhenBranchMatchedException before any
        // request is made.
        switch (site) {
            case AUHIO:
                stored = preferences.getString("cookies_auhio", "empty");
                break;
            case POCTRA:
                stored = preferences.getString("cookies_poctra", "empty");
                break;
            case BID_FAX:
                stored = preferences.getString("cookies_bidFax", "empty");
                break;
            case BID:
                stored = preferences.getString("cookies_bid", "empty");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (stored != null) {
            cookies = stored;
        }

        // A SafeContinuation throws if it is resumed twice, which is why every resume below is
        // guarded by finished.
        SafeContinuation safe = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        Ref.BooleanRef finished = new Ref.BooleanRef();
        Collection<String> images = auction != null ? auction.getImages() : null;
        // With no images the call resumes null at once; the timeout posted below then finds
        // finished set and does nothing.
        if (images == null || images.isEmpty()) {
            finished.element = true;
            safe.resumeWith(null);
        } else {
            List<String> imageUrls = auction.getImages();
            List<String> savedPaths = new ArrayList<>();
            // Counts images settled in any way: cached, saved or failed. E.g. three URLs with one
            // cached, one saved and one failed reach 3 with two paths, so the auction resumes
            // holding those two.
            Ref.IntRef counter = new Ref.IntRef();
            File dir = new File(loader.context.getFilesDir() + "/" + loader.cacheDirName);
            if (!dir.exists()) {
                dir.mkdir();
            }
            String path = dir.getPath();
            for (String imageUrl : imageUrls) {
                // A URL with no host, such as a relative one, falls back to a fixed Host value.
                String host = Uri.parse(imageUrl).getHost();
                if (host == null) {
                    host = "poctra.com";
                }
                Log.d("myLogs", "loadImage " + imageUrl);
                Map<String, String> headers = MapsKt.mutableMapOf(
                        new Pair<>("Host", host),
                        new Pair<>("User-Agent", WebSettings.getDefaultUserAgent(loader.context)),
                        new Pair<>("Accept", "text/html, */*; q=0.01"),
                        new Pair<>("Accept-Language", "ru-RU,ru;q=0.8,en-US;q=0.5,en;q=0.3"),
                        new Pair<>("DNT", "1"),
                        new Pair<>("Connection", "keep-alive"),
                        new Pair<>("Pragma", "no-cache"),
                        new Pair<>("Cache-Control", "no-cache"),
                        new Pair<>("TE", "Trailers"),
                        new Pair<>("Cookie", cookies));
                if (site == ScrapeSource.AUHIO) {
                    headers.remove("Host");
                }
                String fileName = imageUrl.replace(":", "").replace("/", "");
                if (!new File(path + "/" + fileName).exists()) {
                    // Asynchronous, with a 5000 ms timeout; ImageRequestHandler later routes the
                    // outcome to the save or error handler.
                    FuelKt.httpGet(imageUrl, null).header(headers).timeout(5000)
                            .response(new ImageRequestHandler(loader, path, fileName, savedPaths, counter, imageUrls, finished, safe, auction, imageUrl));
                } else {
                    // A file already on disk counts at once; if every image is cached, the resume
                    // happens inside this loop and getOrThrow returns the auction directly.
                    savedPaths.add(path + "/" + fileName);
                    counter.element++;
                    if (imageUrls.size() == counter.element && !finished.element) {
                        finished.element = true;
                        if (savedPaths.isEmpty()) {
                            safe.resumeWith(null);
                        } else {
                            auction.setImages(savedPaths);
                            safe.resumeWith(auction);
                        }
                    }
                    Log.d("myLogs", "image already loaded " + fileName);
                }
            }
        }
        // Posted after every request has started; after 15 s it resumes null unless something has
        // already finished.
        new Handler(Looper.getMainLooper()).postDelayed(new TimeoutRunnable(finished, safe), 15000L);
        // Returns the value if already resumed, otherwise the suspension marker, and the caller
        // then waits for a handler or the timeout.
        return safe.getOrThrow();
    }



    public static final class RegexParser {

        /**
         * Null when the table pattern finds nothing, when no item is kept, or on any exception;
         * otherwise the kept rows in order, led by an "Info: " item from group 1 of the H1 match
         * when that pattern matches.
         */
        public static final List<SpecItem> parseSpecs(RemoteRegexAuhio regex, String content) {
            try {
                List<SpecItem> specItemList = new ArrayList<>();

                MatchResult resultVersion = new Regex(regex.getRegH1()).find(content, 0);
                MatchResult resultTable = new Regex(regex.getRegTable()).find(content, 0);

                if (resultTable != null) {
                    Iterator<MatchResult> rows = new Regex(regex.getRegRows()).findAll(resultTable.getGroupValues().get(1), 0).iterator();
                    while (rows.hasNext()) {
                        CharSequence rowText = rows.next().getGroupValues().get(1);

                        // a row splits into its name and its value
                        List<String> parts = new Regex(regex.getRegSplit(), RegexOption.DOT_MATCHES_ALL).split(rowText, 0);
                        // replace here is literal, not regex; a row that splits into fewer than
                        // two parts makes get(1) throw, and the whole parse returns null.
                        String name = parts.get(0).replace(regex.getRp0(), "");
                        String value = parts.get(1).replace(regex.getRp1(), "");

                        // rows whose value contains cond1 are skipped
                        if (!value.toLowerCase(Locale.ROOT).contains(regex.getCond1())) {
                            if (name.toLowerCase(Locale.ROOT).contains(regex.getCond2())) {
                                // this row's value holds the VIN
                                MatchResult vinMatch = new Regex(regex.getRegVin()).find(value, 0);
                                // If the VIN pattern finds nothing, vinMatch is null and the whole
                                // parse returns null through the catch.
                                specItemList.add(new SpecItem(name, vinMatch.getGroupValues().get(1)));
                            } else {
                                specItemList.add(new SpecItem(name, value));
                            }
                        }
                    }

                    if (resultVersion != null) {
                        specItemList.add(0, new SpecItem("Info: ", resultVersion.getGroupValues().get(1)));
                    }

                    if (!specItemList.isEmpty()) {
                        return specItemList;
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Null when the carousel pattern finds nothing (its null match throws inside the try),
         * when no image matches, or when any step fails; otherwise the URLs with rp2 replaced by
         * "&".
         */
        public static final List<String> parseCarousel(RemoteRegexAuhio regex, String content) {
            try {
                ArrayList<String> urlList = new ArrayList<>();

                MatchResult carousel = new Regex(regex.getRegCarousel(), RegexOption.DOT_MATCHES_ALL).find(content, 0);
                Regex imageRegex = new Regex(regex.getRegImages(), RegexOption.DOT_MATCHES_ALL);

                // Group 0 is the whole carousel match.
                Iterator<MatchResult> matches = imageRegex.findAll(carousel.getGroupValues().get(0), 0).iterator();
                while (matches.hasNext()) {
                    urlList.add(matches.next().getGroupValues().get(1).replace(regex.getRp2(), "&"));
                }

                if (!urlList.isEmpty()) {
                    return urlList;
                }
            } catch (Exception e) {
            }
            return null;
        }
    }



}
