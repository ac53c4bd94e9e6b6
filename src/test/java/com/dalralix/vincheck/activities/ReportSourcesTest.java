/*
 * Covers the report's other data sources against a LocalWeb server that answers pages by host and
 * path and records each request. Before each test, remote config points the vindecoder lookup at
 * the local server and the VinRush path at "vin-data". When the vindecoder form page holds a
 * token, the token is posted and the JSON lookup fills the rows. Without a token, the page is
 * loaded in the WebView and its HTML comes back through the "js" bridge, or the wait times out and
 * "nothing found" is shown. VinRush rows are read by intercepting the WebView's request, and the
 * make's logo is requested through Glide.
 */
package com.dalralix.vincheck.activities;

import static com.dalralix.vincheck.activities.ResultActivityTest.VIN;
import static com.dalralix.vincheck.activities.ResultActivityTest.report;
import static com.dalralix.vincheck.activities.ResultActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.dalralix.vincheck.LocalWeb;
import com.dalralix.vincheck.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.auction.scrape.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The report's other sources: en.vindecoder.pl (its form, or its page in the WebView), VinRush and the make's logo. */
@RunWith(RobolectricTestRunner.class)
public class ReportSourcesTest {
    /**
     * The Make value sits next to a header cell and the Model value is wrapped in bold, so
     * "Model=Octavia" only matches once the inner tag is removed. The Fuel cell is empty.
     */
    static final String RESULT_PAGE = "<table><tr><th>Make</th><td>SKODA</td></tr>\n<tr><td>Model</td><td><b>Octavia</b></td></tr><tr><td>Fuel</td><td></td></tr></table>";

    private LocalWeb web;

    @Before
    public void serve() throws Exception {
        web = new LocalWeb();
        // fetchAndActivate makes the new values active before the activity reads them when it is
        // created.
        FirebaseRemoteConfig.getInstance().setServerValues(Map.of("vd_lookup_url", web.base() + "lookup/", "vinrush_url", "vin-data"));
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @After
    public void stop() {
        // The server is closed after every test, so each test starts with its own pages and an
        // empty request log.
        web.close();
    }

    @Test
    public void theFormTokenIsPostedAndTheLookupGivesTheRows() {
        // The form carries the hidden token field. The lookup page is keyed by the local host, the
        // "lookup/" path set in remote config, and the VIN.
        web.page("en.vindecoder.pl/", "<form><input type=\"hidden\" name=\"token\" value=\"t0k3n\"></form>")
                .page("127.0.0.1/lookup/" + VIN, "{\"Make\":\"SKODA\",\"Model\":\"Octavia\"}");
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        assertEquals(List.of("VIN=" + VIN, "Make=SKODA", "Model=Octavia"), rows(activity));
        // Each log entry has the form "METHOD host/path". A POST to the form page shows the token
        // was sent back, and the whole log becomes the failure message.
        assertTrue(web.requested.toString(), web.requested.contains("POST en.vindecoder.pl/"));
        // The item at index 1 also gets its Russian name when the rows come from the JSON lookup.
        assertEquals("Произведено", ((app.ui.AdsResultAdapter) activity.adapter).items.get(1).getNameRu());
    }

    @Test
    public void withoutATokenThePageInTheWebViewGivesTheRowsOrTimesOut() {
        web.page("en.vindecoder.pl/", "<form>no token</form>");
        // Built without report(), because that helper waits for the adapter, and here the adapter
        // only appears after the bridge is called below.
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("vin", VIN)).setup().get();
        WebView webView = activity._binding.wvVinRush;
        // Registering the "js" interface marks the start of the WebView fallback. The next check
        // confirms it loaded the vindecoder page.
        LocalWeb.waitFor(() -> shadowOf(webView).getJavascriptInterface("js") != null, 20);
        assertEquals("https://en.vindecoder.pl/", shadowOf(webView).getLastLoadedUrl());
        ((JsBridge) shadowOf(webView).getJavascriptInterface("js")).vindecoder(RESULT_PAGE);
        LocalWeb.waitFor(() -> activity.adapter != null, 20);
        assertEquals(List.of("VIN=" + VIN, "Make=SKODA", "Model=Octavia"), rows(activity));

        // This time nothing calls the bridge, so the fallback times out. The only row left is the
        // nothing-found one, which rows() shows with an empty name.
        ResultActivity timedOut = report(new Intent().putExtra("vin", VIN));
        assertEquals(List.of("=" + timedOut.getString(R.string.nothing_found)), rows(timedOut));
    }

    @Test
    public void vinRushRowsReplaceNothingFoundAndTheMenuItemShowsAfter() {
        web.page("www.vinrush.com/vin-data", "<table><tr><td>Make</td>\n<td><b>FORD</b></td></tr><tr><td>Model</td><td>Focus</td></tr>"
                + "<tr><td>Mileage</td><td>1000</td></tr><tr><td>Year</td><td>2012</td></tr></table>");
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        // The options menu has to be built by hand for menuItem to exist in this test.
        activity.onCreateOptionsMenu(new MenuBuilder(activity));
        WebView webView = activity._binding.wvVinRush;
        assertEquals("https://www.vinrush.com/completely-free-vin-check", shadowOf(webView).getLastLoadedUrl());
        // The WebViewClient's interception of the vin-data request makes the activity fetch that
        // page itself, from the local server, with the VIN in its query.
        shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request("https://www.vinrush.com/vin-data?vin=" + VIN));
        LocalWeb.waitFor(() -> rows(activity).contains("Make=FORD"), 20);
        // The VinRush rows replace nothing-found. Mileage has a value in the page but gets no row,
        // while Year does.
        assertEquals(List.of("VIN=" + VIN, "Make=FORD", "Model=Focus", "Year=2012"), rows(activity));
        assertFalse(activity.menuItem.isVisible());
        // idleFor moves the main looper's clock forward three seconds; only then does the menu
        // item become visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.menuItem.isVisible());
    }

    @Test
    public void theMakesLogoIsAskedFromTheLogoAddressAndAFailedLoadHidesIt() {
        // The NHTSA answer gives the make HONDA, which decides the logo file.
        web.page(ResultActivityTest.NHTSA, ResultActivityTest.CSV);
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        assertEquals("HONDA", activity._binding.textView.getText().toString());
        assertEquals(View.VISIBLE, activity._binding.flexTwo.getVisibility());
        // Glide stores the request on the view under its custom target tag, and the request's
        // string form includes the URL.
        Object request = activity._binding.image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The URL names the make in lower case as an .svg file in the storage bucket.
        assertTrue(String.valueOf(request), String.valueOf(request).contains(
                "https://firebasestorage.googleapis.com/v0/b/vincheck-local.appspot.com/o/honda.svg?alt=media"));
        // The storage host is not reached from this machine: the load fails and the image hides
        LocalWeb.waitFor(() -> activity._binding.image.getVisibility() == View.GONE, 20);
    }

    /**
     * Builds a GET request for the given URL with no headers, not for the main frame, not a
     * redirect and not from a gesture.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
