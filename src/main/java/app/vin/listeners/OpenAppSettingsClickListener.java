/*
 * Dialog button handler that opens the system details screen for this app, where the user can
 * grant the permissions it was refused.
 */
package app.vin.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    public final MaterialAlertDialogBuilder dialogBuilder;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = dialogBuilder.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings action needs a package URI, and Uri.fromParts builds package:<name>, so for
        // a package named a.b the data is package:a.b and the screen shows that app.
        intent.setData(Uri.fromParts("package", dialogBuilder.getContext().getPackageName(), null));
        context.startActivity(intent);
    }

    public OpenAppSettingsClickListener(MaterialAlertDialogBuilder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }
}
