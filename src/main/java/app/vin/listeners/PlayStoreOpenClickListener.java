/*
 * Opens this app's store listing through an ACTION_VIEW intent on the Play details page for the
 * current package name, pinned to the Play Store app.
 */
package app.vin.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalralix.vincheck.MainActivity;

public final class PlayStoreOpenClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            // Because the package is pinned, startActivity throws when that app is missing; the
            // catch records the exception to Crashlytics and the tap does nothing.
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public PlayStoreOpenClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
