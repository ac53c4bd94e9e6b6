/*
 * Dialog button handler that opens the system app-details settings page for this app and then
 * finishes the camera read activity, so that activity does not stay open behind the settings page.
 */
package app.vin.listeners2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dalralix.vincheck.activities.CameraVinReadActivity;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final CameraVinReadActivity activity;
    public final MaterialAlertDialogBuilder dialog;

    public OpenSettingsClickListener(MaterialAlertDialogBuilder dialog, CameraVinReadActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        AlertDialog.Builder dialogBuilder = this.dialog;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The intent is started from the dialog builder's context, and the package name in the URI
        // also comes from that context rather than from the activity field.
        Context context = dialogBuilder.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", dialogBuilder.getContext().getPackageName(), null));
        context.startActivity(intent);
        // finish runs immediately after the settings screen has been requested, on every click.
        activity.finish();
    }
}
