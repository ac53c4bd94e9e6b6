/*
 * Runs the report's auction lookup against a local server: remote config points every site's
 * address at it, and bridge() waits until the report's WebView loads the next site in turn before
 * calling that site's "js" bridge method with page HTML. shown() then waits for the block's
 * loading view to go, and the tests read the photo carousel, the spec rows of the ResultAdapter
 * and the auctions list kept in SharedPreferences. A found auction stops the chain; each miss
 * moves it to the next site.
 */
package com.dalralix.vincheck.activities;

import static com.dalralix.vincheck.activities.ResultActivityTest.VIN;
import static com.dalralix.vincheck.activities.ResultActivityTest.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalralix.vincheck.LocalWeb;
import com.dalralix.vincheck.models.Auction;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import app.auction.scrape.AuctionFetcher;
import app.auction.scrape.JsBridge;
import app.auction.scrape.SpecItem;
import app.ui.ResultAdapter;
import app.viewbinding.CarouselBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** The report's auction block (sites' pages played through the "js" bridge) and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class AuctionBlockTest {
    static final String SECOND_PHOTO = "https://img.test/p2.jpg";
    /**
     * Expected to yield two photos from the thumbnails and the rows Odometer and Final bid from
     * the condition option and the sidebar; the page ends at the Modals comment.
     */
    static final String BID_PAGE = "<div class=\"main-content\"><div class=\"gallery-thumbnails\"><img src='https://img.test/1.jpg'>"
            + "<img src='" + SECOND_PHOTO + "'></div><div id=\"condition-details\"><div class=\"option\">Odometer <span>12 000 mi</span></div>"
            + "<div class=\"col-4 sidebar\">Final bid: $12,500</div><!-- Modals -->";

    private LocalWeb web;
    private String sites;

    @Before
    public void serve() throws Exception {
        // Photos are registered under paths that begin their URLs, so img.test/1 answers
        // img.test/1.jpg and img.test/p answers SECOND_PHOTO.
        web = new LocalWeb().page(ResultActivityTest.NHTSA, ResultActivityTest.CSV)
                .page("img.test/1", "photo one").page("img.test/p", "photo two");
        // bridge() compares sites plus a page with the WebView's last loaded URL, so this must be
        // exactly the address the site URLs are built from.
        sites = web.local(new URL("http://sites.test/")).toString();
        // Each site marks the VIN differently, #vin, @ or @vin, and bidfax takes none; the waits
        // below expect bid?vin=, bidfax, auhio?vin= and poctra?vin= in that order, and poctra's
        // address sits under wvUrl instead of url.
        FirebaseRemoteConfig.getInstance().setServerValues(Map.of(
                "remote_regex_bid", "{\"url\": \"" + sites + "bid?vin=#vin\"}",
                "remote_regex_bidfax", "{\"url\": \"" + sites + "bidfax\"}",
                "remote_regex_auhio", "{\"url\": \"" + sites + "auhio?vin=@\"}",
                "remote_regex_poctra", "{\"wvUrl\": \"" + sites + "poctra?vin=@vin\"}"));
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @After
    public void stop() {
        web.close();
    }

    /** The bridge of the site page the auction WebView opens next, once it opens. */
    private JsBridge bridge(ResultActivity activity, String page) {
        // The interface is read only once that exact URL has loaded, since the same WebView moves
        // from site to site and reading it earlier could answer the wrong site.
        LocalWeb.waitFor(() -> (sites + page).equals(shadowOf(activity._binding.wvAuhio).getLastLoadedUrl()), 20);
        return (JsBridge) shadowOf(activity._binding.wvAuhio).getJavascriptInterface("js");
    }

    /** Waits for the block to stop loading, the main clock no faster than real time (the photos' 15 s timeout). */
    private static CarouselBinding shown(ResultActivity activity) {
        CarouselBinding block = activity._binding.auctionLayout;
        // loadingView going GONE marks the end for both outcomes, a found auction or none.
        LocalWeb.waitFor(() -> block.loadingView.getVisibility() == View.GONE, 30, Duration.ofMillis(20));
        return block;
    }

    private static ViewGroup photos(CarouselBinding block) {
        return (ViewGroup) block.carousel.getChildAt(0);
    }

    /** Waits for the viewer to show a photo other than the one given. */
    private static Drawable photoAfter(FullImageActivity viewer, Drawable before) {
        LocalWeb.waitFor(() -> viewer.view.touchImage.getDrawable() != null && viewer.view.touchImage.getDrawable() != before, 10);
        return viewer.view.touchImage.getDrawable();
    }

    private static List<String> specs(CarouselBinding block) {
        List<String> rows = new ArrayList<>();
        for (SpecItem item : ((ResultAdapter) block.itemsList.getAdapter()).items) rows.add(item.nameEn + "=" + item.info);
        return rows;
    }

    private static List<Auction> saved(Context context) {
        // With nothing stored the default "[]" gives an empty list, which the no-auction test
        // compares with List.of().
        String json = context.getSharedPreferences("auctions", Context.MODE_PRIVATE).getString("auctions", "[]");
        // AuctionListType carries the generic List<Auction> type to Gson, which a class literal
        // cannot because of erasure.
        return new Gson().fromJson(json, new AuctionFetcher.AuctionListType().getType());
    }

    @Test
    public void aVinThatASiteListsShowsItsPhotosAndSpecsAndTheBlockIsKeptWithTheReport() throws Exception {
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        // The first site answering with a listing ends the chain, so no later bridge is needed.
        bridge(activity, "bid?vin=" + VIN).bid(BID_PAGE);
        CarouselBinding block = shown(activity);
        assertEquals(View.VISIBLE, block.auctionView.getVisibility());
        assertEquals(2, photos(block).getChildCount());
        assertEquals(List.of("Final bid: =$12,500", "Odometer=12 000 mi"), specs(block));

        Auction auction = saved(activity).get(0);
        // The saved auction's date equals the report's startTime, the key the history report at
        // the end opens it by.
        assertEquals(activity.startTime, (long) auction.getDate());
        List<String> photos = new ArrayList<>();
        // Stored images are local file paths whose contents are the downloaded bodies; comparing
        // sets ignores download order.
        for (String path : auction.getImages()) photos.add(Files.readString(new File(path).toPath()));
        assertEquals(Set.of("photo one", "photo two"), Set.copyOf(photos));

        // Opening by date alone rebuilds the block from the saved auction with no site page
        // answered.
        CarouselBinding again = shown(report(new Intent().putExtra("date", String.valueOf(activity.startTime))));
        assertEquals(2, photos(again).getChildCount());
        assertEquals(specs(block), specs(again));
    }

    @Test
    public void aVinThatNoSiteListsIsLookedUpOnEverySiteInTurnAndShowsNoAuction() {
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        // Each bridge call waits for the next URL, so these four lines also check the order bid,
        // bidfax, auhio, poctra.
        bridge(activity, "bid?vin=" + VIN).bid("found nothing");
        bridge(activity, "bidfax").bidFax("<p>No results</p>");
        bridge(activity, "auhio?vin=" + VIN).auhio("Found Nothing!");
        bridge(activity, "poctra?vin=" + VIN).poctra("<p>No results</p>");
        CarouselBinding block = shown(activity);
        assertEquals(View.VISIBLE, block.noAuctionView.getVisibility());
        assertEquals(View.GONE, block.auctionView.getVisibility());
        assertEquals(List.of(), saved(activity));
    }

    @Test
    public void aLaterSiteWinsWithItsOwnRulesForPhotosAndSpecRows() throws Exception {
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        bridge(activity, "bid?vin=" + VIN).bid("found nothing");
        bridge(activity, "bidfax").bidFax("<p>No results</p>");
        bridge(activity, "auhio?vin=" + VIN).auhio("Found Nothing!");
        bridge(activity, "poctra?vin=" + VIN).poctra("<div class=\"thumbnails\"><img src=\"https://img.test/1_150.jpg\"></div>"
                + "<table class=\"specs\">\n<tr><td>Make</td><td>Honda</td></tr>\n<tr><td>Sold</td><td>yes</td></tr>\n</table>");
        CarouselBinding block = shown(activity);
        assertEquals(1, photos(block).getChildCount());
        // Of poctra's two table rows only Make is kept, and its one download is the thumbnail with
        // _150 swapped for _640.
        assertEquals(List.of("Make=Honda"), specs(block));
        assertEquals(List.of("GET img.test/1_640.jpg"), web.requested.stream().filter(request -> request.contains("img.test")).collect(Collectors.toList()));
    }

    @Test
    public void theCloseControlHidesTheBlockAndLaterReportsLookNothingUp() {
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        // Tapping the header logo is the close control; the hidden state carries over, so the next
        // report looks nothing up and its WebView never loads a URL.
        activity._binding.header.logo.performClick();
        assertEquals(View.GONE, activity._binding.header.getRoot().getVisibility());

        ResultActivity next = report(new Intent().putExtra("vin", VIN));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, next._binding.header.getRoot().getVisibility());
        assertNull(shadowOf(next._binding.wvAuhio).getLastLoadedUrl());
    }

    @Test
    public void aTappedPhotoOpensFullScreenWherePhotosPageAndTheShownOneIsSaved() throws Exception {
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        bridge(activity, "bid?vin=" + VIN).bid(BID_PAGE);
        photos(shown(activity)).getChildAt(1).performClick();
        Robolectric.setupContentProvider(PicassoProvider.class); // the system starts it with the app

        Intent intent = shadowOf(activity).getNextStartedActivity();
        FullImageActivity viewer = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        // Tapping the second photo opens the viewer at index 1, the last of two, so only Previous
        // shows.
        assertEquals(1, viewer.currentIndex);
        assertEquals(View.VISIBLE, viewer.view.btnPrevious.getVisibility());
        assertEquals(View.INVISIBLE, viewer.view.btnNext.getVisibility());
        // With null any photo will do; the second call waits until the drawable differs from the
        // second photo's.
        Drawable second = photoAfter(viewer, null);
        viewer.view.btnPrevious.performClick();
        photoAfter(viewer, second);
        assertEquals(0, viewer.currentIndex);
        assertEquals(View.INVISIBLE, viewer.view.btnPrevious.getVisibility());
        assertEquals(View.VISIBLE, viewer.view.btnNext.getVisibility());
        viewer.view.btnNext.performClick();
        assertEquals(1, viewer.currentIndex);

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creating Pictures first keeps listFiles() below from returning null.
        pictures.mkdirs();
        viewer.view.saveButton.performClick();
        assertEquals("Saved at Pictures", ShadowToast.getTextOfLatestToast());
        // The images extra lists local files, so entry 1, the shown photo, must match the one file
        // saved in Pictures.
        File shown = new File(intent.getStringArrayListExtra("images").get(1));
        assertEquals(Files.readString(shown.toPath()), Files.readString(pictures.listFiles()[0].toPath()));
    }
}
