/*
 * Checks the report screen against a local NHTSA page answering with CSV. The VIN is decoded into
 * rows and saved to history under the activity's start time. Rows are named in Russian on a
 * Russian device. An unusable or failed answer shows "nothing found". A report opened by date
 * comes from history without any request. Reports built from a VIN or a date both survive a
 * recreate. The static VIN, page key, CSV and helpers are shared with the other report tests.
 */
package com.dalralix.vincheck.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.dalralix.vincheck.LocalWeb;
import com.dalralix.vincheck.R;
import com.dalralix.vincheck.models.ParsedItem;

import app.ui.AdsResultAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    static final String VIN = "1HGCM82633A004352";
    /**
     * The page key is host plus path; the activity adds "?format=csv" when it asks for it.
     */
    static final String NHTSA = "vpic.nhtsa.dot.gov/api/vehicles/decodevin/" + VIN;
    /**
     * The Series variable has an empty value, and the Base Price name contains brackets and a
     * dollar sign.
     */
    static final String CSV = "Variable,VariableId,Value\r\nMake,26,HONDA\r\nModel,28,Accord\r\nModel Year,29,2003\r\n"
            + "Base Price ($),136,21000\r\nSeries,34,\r\n";

    private LocalWeb web;

    @Before
    public void serve() throws Exception {
        web = new LocalWeb();
    }

    @After
    public void stop() {
        web.close();
    }

    /** The rows the report's list shows, as "name=value", ad slots left out. */
    static List<String> rows(ResultActivity activity) {
        List<String> rows = new ArrayList<>();
        for (ParsedItem item : ((AdsResultAdapter) activity.adapter).items) {
            // Items with empty info are skipped, which leaves out the ad slots. The nothing-found
            // row has an empty name, so it comes out as "=" followed by its text.
            if (!item.getInfo().isEmpty()) rows.add(item.getNameEn() + "=" + item.getInfo());
        }
        return rows;
    }

    static ResultActivity report(Intent intent) {
        // setup() runs the lifecycle to resume; shown() then waits for the lookup and the ads to
        // settle.
        return shown(Robolectric.buildActivity(ResultActivity.class, intent).setup());
    }

    static ResultActivity shown(ActivityController<ResultActivity> controller) {
        ResultActivity activity = controller.get();
        // The adapter only exists once the lookup has finished, so this wait marks the report as
        // complete.
        LocalWeb.waitFor(() -> activity.adapter != null, 20, Duration.ofSeconds(1));
        // The ad poll's timer stops once the list's ads are requested.
        LocalWeb.waitFor(() -> activity.smallAdLoader != null && activity.smallAdLoader.getLastRequest() != null, 5);
        return activity;
    }

    @Test
    public void aVinIsDecodedFromNhtsaAndSavedToHistory() {
        web.page(NHTSA, CSV);
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        // The rows follow the CSV order after the VIN row, and the empty Series row is missing.
        assertEquals(List.of("VIN=" + VIN, "Make=HONDA", "Model=Accord", "Model Year=2003", "Base Price ($)=21000"), rows(activity));
        assertEquals("GET " + NHTSA + "?format=csv", web.requested.get(0));
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("history", Context.MODE_PRIVATE).getString("history_items", "");
        // The saved history holds the report's start time as its key, together with the VIN and
        // the make.
        assertTrue(saved, saved.contains(String.valueOf(activity.startTime)) && saved.contains(VIN) && saved.contains("HONDA"));
    }

    @Test
    public void rowsAreNamedInRussianOnARussianDevice() {
        // An extra Curb Weight row gives a second name to check in Russian.
        web.page(NHTSA, CSV + "Curb Weight (pounds),54,3200\r\n");
        // The default locale is changed before the activity is created, and the finally block
        // restores US so later tests are not affected.
        Locale.setDefault(new Locale("ru"));
        try {
            ResultActivity activity = report(new Intent().putExtra("vin", VIN));
            AdsResultAdapter adapter = (AdsResultAdapter) activity.adapter;
            // View type 1 creates a data-row holder, which is bound by hand at chosen positions.
            AdsResultAdapter.AdsViewHolder holder = (AdsResultAdapter.AdsViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 1);
            adapter.onBindViewHolder(holder, 1);
            assertEquals("Произведено:", holder.keyText.getText().toString());
            int curbWeight = 0;
            while (!adapter.items.get(curbWeight).getNameEn().equals("Curb Weight (pounds)")) curbWeight++;
            adapter.onBindViewHolder(holder, curbWeight);
            assertEquals("Снаряженная масса (фунты):", holder.keyText.getText().toString());
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void noUsableRowOrAFailedRequestShowsNothingFound() {
        // The only variable is unknown, so no usable row comes out of a successful answer.
        web.page(NHTSA, "Variable,VariableId,Value\r\nUnknown,1,x\r\n");
        ResultActivity activity = report(new Intent().putExtra("vin", VIN));
        assertEquals(List.of("=" + activity.getString(R.string.nothing_found)), rows(activity));

        // No page is served for this VIN, so the request fails and nothing-found is shown.
        activity = report(new Intent().putExtra("vin", "1HGCM82633A000000"));
        assertEquals(List.of("=" + activity.getString(R.string.nothing_found)), rows(activity));
    }

    @Test
    public void aSavedReportIsShownWithoutALookup() {
        web.page(NHTSA, CSV);
        ResultActivity first = report(new Intent().putExtra("vin", VIN));
        // Clearing the log lets the next check prove that the saved report made no request at all.
        web.requested.clear();

        // The "date" extra is the first report's start time, which is its key in history.
        ResultActivity saved = report(new Intent().putExtra("date", String.valueOf(first.startTime)));
        assertEquals(rows(first), rows(saved));
        assertTrue(web.requested.isEmpty());
    }

    @Test
    public void aReportByVinOrByDateSurvivesARecreate() {
        web.page(NHTSA, CSV);
        ActivityController<ResultActivity> byVin = Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("vin", VIN)).setup();
        List<String> shown = rows(shown(byVin));
        // recreate() gives a controller for a new activity instance, and it must show the same
        // rows.
        assertEquals(shown, rows(shown(byVin.recreate())));
        Intent byDate = new Intent().putExtra("date", String.valueOf(byVin.get().startTime));
        // A report opened by date is recreated straight after setup and must still show the same
        // rows.
        assertEquals(shown, rows(shown(Robolectric.buildActivity(ResultActivity.class, byDate).setup().recreate())));
    }
}
