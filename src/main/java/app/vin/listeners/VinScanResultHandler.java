/*
 * Takes an activity result and, when its data carries a vin extra, confirms the read with an
 * optional beep and haptic tick, logs recognize_success with the VIN, corrects one misread
 * character and opens EnterManuallyActivity with the result. A result with no data or no vin extra
 * is ignored. The beep and the vibration follow the settings preferences beep_enabled and
 * vibration_enabled, each of which is on unless set to false.
 */
package app.vin.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.HapticFeedbackConstants;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalralix.vincheck.MainActivity;
import com.dalralix.vincheck.activities.EnterManuallyActivity;

import app.vin.analytics.Analytics;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.NoSuchElementException;

public final class VinScanResultHandler implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (data != null) {
            String vin = data.getStringExtra("vin");
            if (vin != null) {
                SharedPreferences settings = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
                if (settings.getBoolean("beep_enabled", true)) {
                    MediaPlayer beepPlayer = activity.beepPlayer;
                    // When the activity has no beepPlayer, only the sound is skipped and the rest
                    // of the flow goes on.
                    if (beepPlayer != null) {
                        beepPlayer.start();
                    }
                }

                if (activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("vibration_enabled", true)) {
                    // The tick is played through manualCard, since haptic feedback has to come
                    // from a view.
                    activity._binding.manualCard.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                }

                Analytics.logEvent(activity, "recognize_success", MapsKt.mapOf(new Pair<>("vin", vin)));

                // Remote Config returns false for an unset boolean, so the correction runs unless
                // vd_improve_vin_read_disable is set to true.
                if (!FirebaseRemoteConfig.getInstance().getBoolean("vd_improve_vin_read_disable")) {
                    // Index 11 is the twelfth character, so this step needs a VIN at least twelve
                    // characters long; the match ignores case, so ABCDEFGHIJKOMNOPQ becomes
                    // ABCDEFGHIJK0MNOPQ.
                    StringBuilder builder = new StringBuilder(vin);
                    // A letter "o" read at index 11 is replaced by the digit zero.
                    if (StringsKt.equals(String.valueOf(builder.charAt(11)), "o", true)) {
                        char[] zero = "0".toCharArray();
                        if (zero.length == 0) {
                            throw new NoSuchElementException("Array is empty.");
                        }
                        builder.setCharAt(11, zero[0]);
                    }
                    vin = builder.toString();
                }

                Intent intent = new Intent(activity, EnterManuallyActivity.class);
                // EnterManuallyActivity receives the possibly corrected string, not the raw read.
                intent.putExtra("vin", vin);
                activity.startActivity(intent);
            }
        }
    }

    public VinScanResultHandler(MainActivity activity) {
        this.activity = activity;
    }
}
