/*
 * Dialog button handler that opens the system app-details settings page for this application,
 * where the user can review its permissions; which button was pressed is ignored.
 */
package app.vin.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final ResultActivity activity;

    public AppSettingsClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ResultActivity resultActivity = this.activity;
        Intrinsics.checkNotNullParameter(resultActivity, "this$0");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI built from the activity's own package name selects which app's details
        // page the settings screen opens.
        intent.setData(Uri.fromParts("package", resultActivity.getPackageName(), null));
        resultActivity.startActivity(intent);
    }
}
