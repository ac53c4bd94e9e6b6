/*
 * Tests the report's price block: LocalWeb serves the decode CSV and search result pages built by
 * page(), prices() waits for the lookup to end, and cached() reads the SharedPreferences entry the
 * prices are kept in. The remote setting can replace both search addresses and the new-price
 * pattern.
 */
package com.dalralix.vincheck.activities;

import static com.dalralix.vincheck.activities.ResultActivityTest.CSV;
import static com.dalralix.vincheck.activities.ResultActivityTest.NHTSA;
import static com.dalralix.vincheck.activities.ResultActivityTest.VIN;
import static com.dalralix.vincheck.activities.ResultActivityTest.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalralix.vincheck.LocalWeb;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.viewbinding.InfoBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AveragePriceTest {
    /** The default search address of the report's car (HONDA Accord 2003), up to its stock type. */
    static final String SEARCH = "www.cars.com/shopping/results/?dealer_id=&list_price_max=&list_price_min=&makes[]=HONDA"
            + "&maximum_distance=&mileage_max=&models[]=HONDA-Accord&page_size=25&sort=best_match_desc&stock_type=";

    private LocalWeb web;

    @Before
    public void serve() throws Exception {
        web = new LocalWeb();
        web.page(NHTSA, CSV);
    }

    @After
    public void stop() {
        web.close();
    }

    /** A results page whose first car of the stock type costs the price. */
    static String page(String stockType, String price) {
        // A page whose stock type differs from the search's, as in the no-price test, leaves no
        // price to show.
        return "<li>\n  <p class=\"stock-type\">" + stockType + "</p>\n  <span class=\"primary-price\">" + price + "</span>\n</li>";
    }

    /** The report's price block once its lookup has ended: [block shown, new price text, used price text]. */
    static List<Object> prices(ResultActivity activity) {
        InfoBinding body = activity._binding.body;
        // The lookup ends in one of two states, block visible or primaryText gone, so the wait
        // polls for either.
        LocalWeb.waitFor(() -> body.getRoot().getVisibility() == View.VISIBLE || body.primaryText.getVisibility() == View.GONE, 10);
        return List.of(body.getRoot().getVisibility() == View.VISIBLE, body.primaryText.getText().toString(), body.secondaryText.getText().toString());
    }

    static String cached() {
        // Null until a lookup has stored prices.
        return RuntimeEnvironment.getApplication().getSharedPreferences("average_price", Context.MODE_PRIVATE).getString("prices", null);
    }

    @Test
    public void aDecodedReportShowsAndCachesTheNewAndUsedPrice() {
        // The used search also fills year_min with the car's year, 2003.
        web.page(SEARCH + "new&", page("New", "$27,295")).page(SEARCH + "used&year_max=&year_min=2003&", page("Used", "$5,990"));
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        assertEquals(List.of(true, "Average new price: $27,295", "Average used price: $5,990"), prices(activity));
        // The cache must hold the report's startTime, then the new price, then the used price, in
        // that order; the cached text is the failure message.
        assertTrue(cached(), cached().matches(".*" + activity.startTime + ".*27,295.*5,990.*"));
    }

    @Test
    public void aReportFromHistoryShowsItsOwnCachedPricesWithoutALookup() {
        web.page(SEARCH + "new", page("New", "$27,295")).page(SEARCH + "used", page("Used", "$5,990"));
        ResultActivity first = report(new Intent().putExtra("vin", VIN));
        List<Object> firstPrices = prices(first);
        // A second fresh report sees the changed new price, so the history report can only match
        // the first prices by reading its own cached entry.
        web.page(SEARCH + "new", page("New", "$30,000"));
        prices(report(new Intent().putExtra("vin", VIN)));
        // Cleared just before the history report, so any lookup it made would show up below.
        web.requested.clear();

        ResultActivity saved = report(new Intent().putExtra("date", String.valueOf(first.startTime)));
        assertEquals(firstPrices, prices(saved));
        assertTrue(web.requested.isEmpty());
    }

    @Test
    public void pagesWithoutAPriceShowNone() {
        web.page(SEARCH + "new", page("Used", "$5,990"));
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        assertEquals(List.of(false, "", ""), prices(activity));
        // Three requests: the decode plus both searches still run, and with no price nothing is
        // cached.
        assertEquals(3, web.requested.size());
        assertNull(cached());
    }

    @Test
    public void theRemoteSettingReplacesAddressesAndPatternAndAPriceFoundAloneIsShownAlone() {
        // The Java escapes give \\d in the JSON, which becomes the pattern \d; #brand, #model and
        // #year are filled from the decoded car, as the URL check below shows.
        FirebaseRemoteConfig.getInstance().setServerValues(Map.of("vd_remote_regex_average_price",
                "{\"urlNew\":\"https://prices.test/#brand/#model\",\"urlUsed\":\"https://prices.test/#brand/#model/#year\",\"regexNew\":\"new (\\\\d+)\"}"));
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        web.page("prices.test/HONDA/Accord", "new 25000");
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        // Only the new address has a page, so only the new price is found and the used text stays
        // empty and hidden.
        assertEquals(List.of(true, "Average new price: 25000", ""), prices(activity));
        assertEquals(View.GONE, activity._binding.body.secondaryText.getVisibility());
        assertTrue(web.requested.contains("GET prices.test/HONDA/Accord/2003"));
    }
}
