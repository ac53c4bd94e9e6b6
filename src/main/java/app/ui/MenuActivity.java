package app.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.HistoryActivity;
import com.dalralix.vincheck.activities.SettingsActivity;

import e.b.c.n_2;

import j.n.c.k_2;

public class MenuActivity extends n_2 {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        k_2.f(menu, "menu");
        getMenuInflater().inflate(R.menu.hsitory, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        k_2.f(menuItem, "item");
        // Items are matched by their title text against string resources. A title that differs
        // from both strings starts nothing and only reaches the superclass.
        String menuItem2 = menuItem.toString();
        if (k_2.a(menuItem2, getString(R.string.show_history))) {
            startActivity(new Intent(this, HistoryActivity.class));
        } else if (k_2.a(menuItem2, getString(R.string.settings))) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
