/*
 * Checks the history list against reports placed in the "history" preferences under
 * "history_items" as a Gson map from timestamp to parsed rows. The tests cover three things:
 * newest-first order with the date, VIN and make in each row; a tapped row opening ResultActivity
 * by its timestamp; and the delete-all button, whose dialog either keeps everything or clears both
 * the adapter and the stored key. Each test writes the store before starting the activity, because
 * the activity reads it when it is created.
 */
package com.dalralix.vincheck.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.models.ParsedItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Opens the same preferences file the activity reads. Robolectric resets application state
     * between tests, so the store starts empty unless a test fills it.
     */
    private final SharedPreferences history =
            RuntimeEnvironment.getApplication().getSharedPreferences("history", Context.MODE_PRIVATE);

    private static HistoryActivity start() {
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    /** Two reports as ResultActivity saves them: an older Honda and a newer BMW. */
    private HistoryActivity startWithTwoReports() {
        // Map.of gives no order, so the newest-first order the test expects must come from the
        // activity sorting by timestamp. 1710000000000 (BMW) is later than 1700000000000 (HONDA).
        // The VIN item comes first in one report and second in the other, so the row text must be
        // found by name and not by position.
        Map<Long, List<ParsedItem>> saved = Map.of(
                1700000000000L, List.of(new ParsedItem("VIN", "VIN", "1HGCM82633A004352"), new ParsedItem("Make", "Make", "HONDA")),
                1710000000000L, List.of(new ParsedItem("Make", "Make", "BMW"), new ParsedItem("VIN", "VIN", "WBA3A5C51CF256651")));
        // Serialised with ParsedItemMapTypeToken, the format the activity reads back. apply()
        // updates the in-memory store at once, so start() already sees it.
        history.edit().putString("history_items", new Gson().toJson(saved, new ParsedItemMapTypeToken().getType())).apply();
        return start();
    }

    /**
     * Reads the text of one TextView inside a list row by its view id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void savedReportsShowNewestFirstAndARowOpensItsReport() {
        HistoryActivity activity = startWithTwoReports();
        RecyclerView list = activity.recyclerView;
        // setup() has already laid out the list, so both rows are attached as child views.
        assertEquals(2, list.getChildCount());
        View newest = list.getChildAt(0);
        // The expected date joins the device's date format and time format with a space, so the
        // check holds in any locale.
        String date = DateFormat.getDateFormat(activity).format(1710000000000L) + " "
                + DateFormat.getTimeFormat(activity).format(1710000000000L);
        assertEquals(date, text(newest, R.id.tv_history_one_item_date));
        assertEquals("VIN: WBA3A5C51CF256651", text(newest, R.id.tv_history_one_item_vin));
        // The name text ends with a space after the make, and the check matches it exactly.
        assertEquals("BMW ", text(newest, R.id.tv_history_one_item_name));
        assertEquals("VIN: 1HGCM82633A004352", text(list.getChildAt(1), R.id.tv_history_one_item_vin));
        assertEquals("HONDA ", text(list.getChildAt(1), R.id.tv_history_one_item_name));

        newest.findViewById(R.id.cv_history_item).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        // The row sends its timestamp key as the "date" string extra, not a VIN.
        assertEquals("1710000000000", intent.getStringExtra("date"));
    }

    @Test
    public void deleteAllAsksFirstCancelKeepsTheHistoryAndYesEmptiesListAndStore() {
        HistoryActivity activity = startWithTwoReports();
        // R.id.button is the delete-all button; it only opens a confirmation dialog.
        activity.findViewById(R.id.button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismissal and any posted work run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertTrue(history.contains("history_items"));

        activity.findViewById(R.id.button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        // After confirming, the key is removed from the store, not left as an empty list.
        assertFalse(history.contains("history_items"));
    }

    @Test
    public void noHistoryShowsAnEmptyList() {
        // With nothing stored, the list is empty and the activity still starts.
        assertEquals(0, start().recyclerView.getAdapter().getItemCount());
    }
}
