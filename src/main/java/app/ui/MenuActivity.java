/*
 * Base activity that adds the history options menu and opens the history or settings screen from
 * it.
 */
package app.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.HistoryActivity;
import com.dalralix.vincheck.activities.SettingsActivity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public class MenuActivity extends AppCompatActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.hsitory, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Items are told apart by comparing their string form with the localized show_history and
        // settings strings, so the menu titles must match those resources exactly; every selection
        // is then passed to super, whose result is returned.
        String title = item.toString();
        if (Intrinsics.areEqual(title, getString(R.string.show_history))) {
            startActivity(new Intent(this, HistoryActivity.class));
        } else if (Intrinsics.areEqual(title, getString(R.string.settings))) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
