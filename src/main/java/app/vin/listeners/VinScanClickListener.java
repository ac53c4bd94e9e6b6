/*
 * Handles the VIN scan button by picking one of two scanner flows. The newer flow sets
 * VinScannerActivity as the activity's target, then either requests camera permission or launches
 * at once. The older flow registers callbacks with activity.permissions that open BarCodeActivity
 * on success or show a permissions_error toast on failure.
 */
package app.vin.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalralix.vincheck.MainActivity;
import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.BarCodeActivity;
import com.dalralix.vincheck.activities.VinScannerActivity;

import app.vin.analytics.Analytics;
import kotlin.Unit;

public final class VinScanClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final SharedPreferences prefs;
    public final FirebaseRemoteConfig remoteConfig;

    @Override
    public final void onClick(View v) {
        Analytics.logEvent(activity, "btn_vin_saner");

        // An absent preference counts as true, and Remote Config returns false for an unset
        // boolean, so with neither one set the newer flow runs; setting vin_scan_beta to false or
        // disable_scanner to true sends the tap to the older flow.
        if (prefs.getBoolean("vin_scan_beta", true) && !remoteConfig.getBoolean("disable_scanner")) {
            Analytics.logEvent(activity, "vin_saner_beta");
            // Only the newer flow gives haptic feedback.
            v.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            // This is set before the permission branch, so it is in place both for the direct
            // launch below and for the launch CameraPermissionResultHandler makes once permission
            // is granted.
            activity.targetActivity = VinScannerActivity.class;

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                activity.permissionLauncher.launch(Manifest.permission.CAMERA, null);
            } else {
                activity.launchTargetActivity();
            }
        } else {
            Analytics.logEvent(activity, "vin_saner_old");
            // Both callbacks return Unit.INSTANCE to satisfy the Kotlin function type, and build
            // is called only after both are registered.
            activity.permissions.success(() -> {
                Intent intent = new Intent(activity, BarCodeActivity.class);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }).failure(() -> {
                Toast.makeText(activity, activity.getString(R.string.permissions_error), Toast.LENGTH_LONG)
                    .show();
                return Unit.INSTANCE;
            }).build();
        }
    }

    public VinScanClickListener(MainActivity activity, SharedPreferences prefs, FirebaseRemoteConfig remoteConfig) {
        this.activity = activity;
        this.prefs = prefs;
        this.remoteConfig = remoteConfig;
    }
}
