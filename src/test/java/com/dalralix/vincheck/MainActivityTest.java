/*
 * Robolectric tests of MainActivity's start screen. start loads the remote-config values and then
 * builds and idles the activity, so remote values, settings and permissions must all be set before
 * each start. Permission requests go out as started-for-result intents without a component.
 * nextScreen skips those, and answerPermissions answers with a result shaped like the system's.
 * The cases cover the menu, the update and ban panels, and the camera card. They also cover the
 * two VIN-returning screens with and without correction, and the older screens used when both beta
 * switches are off.
 */
package com.dalralix.vincheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.dalralix.vincheck.activities.BarCodeActivity;
import com.dalralix.vincheck.activities.CameraVinReadActivity;
import com.dalralix.vincheck.activities.EnterManuallyActivity;
import com.dalralix.vincheck.activities.HistoryActivity;
import com.dalralix.vincheck.activities.SettingsActivity;
import com.dalralix.vincheck.activities.VinReaderActivity;
import com.dalralix.vincheck.activities.VinScannerActivity;
import com.fingerprintjs.android.fingerprint.Configuration;
import com.fingerprintjs.android.fingerprint.FingerprinterFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start(Map<String, String> remote) {
        FirebaseRemoteConfig.getInstance().setServerValues(remote);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of main-looper time lets the work the activity posted during start finish
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The next screen started, past the permission requests that go through startActivityForResult too. */
    private static ShadowActivity.IntentForResult nextScreen(ShadowActivity shadow) {
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Intents with a component are screens; the component-less ones are permission requests.
        // Returns null when no screen is left, which the last test asserts after a denial.
        while (started != null && started.intent.getComponent() == null) {
            started = shadow.getNextStartedActivityForResult();
        }
        return started;
    }

    /** Answers the screen's pending permission request the way the system's dialog does. */
    private static void answerPermissions(ShadowActivity shadow, boolean granted) {
        // Assumes the next started-for-result intent is the permission request; if something else
        // is queued first, names is null and this throws.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Every requested permission gets the same answer, and idling afterwards runs the
        // activity's result callback before the caller checks anything.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void startShowsTheCardsAndTheMenuOpensHistoryAndSettings() {
        MainActivity activity = start(Map.of());
        assertTrue(shown(activity._binding.menuLayout));
        assertTrue(shown(activity._binding.barcodeCard) && shown(activity._binding.manualCard));
        assertTrue(!shown(activity._binding.needUpdate.getRoot()) && !shown(activity._binding.banner.getRoot()));

        ShadowActivity shadow = shadowOf(activity);
        MenuBuilder menu = new MenuBuilder(activity);
        // onCreateOptionsMenu fills a bare MenuBuilder so its items can be selected by id.
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.show_history));
        // Each getNextStartedActivity takes one intent off the queue, so the three checks see the
        // three screens in order.
        assertEquals(HistoryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(menu.findItem(R.id.settings));
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity._binding.manualCard.performClick();
        assertEquals(EnterManuallyActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerRemoteVersionShowsTheUpdatePanelWhoseButtonOpensThePlayStore() {
        MainActivity activity = start(Map.of("vin_version_code", "116"));
        assertTrue(shown(activity._binding.needUpdate.getRoot()));
        activity._binding.needUpdate.updateButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalralix.vincheck", intent.getDataString());

        // 116 shows the panel while 115 and 0 leave the menu in place, so the cut-off lies between
        // 115 and 116.
        for (String version : new String[] {"115", "0"}) {
            activity = start(Map.of("vin_version_code", version));
            assertTrue(version, !shown(activity._binding.needUpdate.getRoot()) && shown(activity._binding.menuLayout));
        }
    }

    @Test
    public void aBannedDeviceSeesTheBanPanelAndItsIdIsKept() {
        String[] id = new String[1];
        // Computes the device id with fingerprinter configuration 3; id[0] is read afterwards, so
        // the callback must have run by then.
        FingerprinterFactory.INSTANCE.getInstance(app, new Configuration(3)).getDeviceId(result -> {
            id[0] = result.getDeviceId();
            return Unit.INSTANCE;
        });
        // A stale stored id, which the banned start must overwrite with the computed one.
        app.getSharedPreferences("auth", Context.MODE_PRIVATE).edit().putString("device_id", "an older id").apply();

        // The ban list is comma-separated and the id sits in the middle, so an id that is neither
        // first nor last still bans the device.
        MainActivity activity = start(Map.of("vin_decoder_ban", "someone," + id[0] + ",another"));
        assertTrue(shown(activity._binding.banner.getRoot()));
        assertTrue(!shown(activity._binding.menuLayout));
        assertEquals(id[0], app.getSharedPreferences("auth", Context.MODE_PRIVATE).getString("device_id", null));

        // A list without this device's id leaves the screen usable.
        activity = start(Map.of("vin_decoder_ban", "someone"));
        assertTrue(!shown(activity._binding.banner.getRoot()) && shown(activity._binding.menuLayout));
    }

    @Test
    public void theCameraCardShowsOnlyWhenACameraIsListed() {
        // With no camera listed the card stays hidden. The check happens at start, so the camera
        // added below needs a new start to show the card.
        assertTrue(!shown(start(Map.of())._binding.vinCard));

        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        assertTrue(shown(start(Map.of())._binding.vinCard));
    }

    @Test
    public void theBetaScannerAsksForTheCameraAndItsVinOpensManualEntryCorrected() {
        MainActivity activity = start(Map.of());
        activity._binding.barcodeCard.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The first tap asks for CAMERA, and denying it shows a dialog instead of a screen.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        answerPermissions(shadow, false);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity._binding.barcodeCard.performClick();
        answerPermissions(shadow, true);
        ShadowActivity.IntentForResult scan = nextScreen(shadow);
        assertEquals(VinScannerActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The returned VIN has the letter O at position 12. VINs never use I, O or Q, so the VIN
        // sent to manual entry has the digit 0 there.
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("vin", "1HGCM82633AO04352"));
        // beep_enabled is unset here, and the beep plays.
        assertTrue(activity.beepPlayer.isPlaying());
        Intent manual = shadow.getNextStartedActivity();
        assertEquals(EnterManuallyActivity.class.getName(), manual.getComponent().getClassName());
        assertEquals("1HGCM82633A004352", manual.getStringExtra("vin"));
    }

    @Test
    public void aReadVinIsLeftAsReadWhenTheRemoteSwitchIsOnAndTheBeepIsOff() {
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("beep_enabled", false).apply();
        // The permission is granted up front, so the tap starts the reader without a permission
        // round.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start(Map.of("vd_improve_vin_read_disable", "true"));
        activity._binding.vinCard.performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult read = nextScreen(shadow);
        assertEquals(VinReaderActivity.class.getName(), read.intent.getComponent().getClassName());

        // With the remote switch set to true, the same VIN with the letter O passes through
        // unchanged, and with the beep off nothing plays.
        shadow.receiveResult(read.intent, Activity.RESULT_OK, new Intent().putExtra("vin", "1HGCM82633AO04352"));
        assertTrue(!activity.beepPlayer.isPlaying());
        assertEquals("1HGCM82633AO04352", shadow.getNextStartedActivity().getStringExtra("vin"));
    }

    @Test
    public void withTheBetaOffTheOldScreensOpenOnlyWithPermission() {
        // Turning both beta switches off selects the older BarCodeActivity and
        // CameraVinReadActivity.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("vin_scan_beta", false).putBoolean("vin_read_beta", false).apply();
        MainActivity activity = start(Map.of());
        ShadowActivity shadow = shadowOf(activity);
        activity._binding.barcodeCard.performClick();
        answerPermissions(shadow, false);
        // Here a denial shows the permissions_error toast rather than a dialog, and no screen is
        // started.
        assertEquals(activity.getString(R.string.permissions_error), ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(shadow));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity._binding.barcodeCard.performClick();
        assertEquals(BarCodeActivity.class.getName(), nextScreen(shadow).intent.getComponent().getClassName());
        // No camera was added in this test, but performClick runs a hidden view's listener too.
        activity._binding.vinCard.performClick();
        assertEquals(CameraVinReadActivity.class.getName(), nextScreen(shadow).intent.getComponent().getClassName());
    }
}
