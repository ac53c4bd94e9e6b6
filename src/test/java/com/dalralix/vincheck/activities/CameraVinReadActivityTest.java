/*
 * Tests the photo reader screen: photograph() grants the camera, catches the capture intent the
 * screen starts, registers a PNG of the given text at that intent's output Uri through the shadow
 * content resolver, delivers RESULT_OK and taps next. Other tests cover recreation while the
 * camera app is open, the VIN extraction shared with the live reader, and the settings dialog
 * shown when the camera is not allowed.
 */
package com.dalralix.vincheck.activities;

import static com.dalralix.vincheck.activities.VinReaderActivityTest.VIN;
import static com.dalralix.vincheck.activities.VinReaderActivityTest.png;
import static com.dalralix.vincheck.activities.VinReaderActivityTest.textImage;
import static com.dalralix.vincheck.activities.VinReaderActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalralix.vincheck.R;

import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old flow: the camera app's photo (made here) is read when "next" is tapped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraVinReadActivityTest {

    /** Starts the screen with the camera allowed and answers the camera app's request with the photo. */
    private static CameraVinReadActivity photograph(String text) {
        // Granted before setup, so the screen goes straight to the camera app; without it the
        // dialog of the last test appears instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraVinReadActivity activity = Robolectric.buildActivity(CameraVinReadActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The screen chose this Uri for the camera app to write to, so registering the PNG here
        // makes it the photo the screen reads back.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, png(textImage(text)));
        // The result data is null, so the photo can only come from the output Uri.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        activity._binding.next.performClick();
        return activity;
    }

    @Test
    public void aPhotoWithAVinFillsTheCorrectionFieldAndConfirmOpensTheReport() throws Exception {
        CameraVinReadActivity activity = photograph(VIN);
        // The correction buttons appear only after reading ends, so the test polls until they
        // show.
        until(() -> activity._binding.buttons.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(VIN, activity._binding.buttons.resultInput.getText().toString());
        activity._binding.buttons.confirmButton.performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(VIN, report.getStringExtra("vin"));
    }

    @Test
    public void aScreenRecreatedWhileTheCameraIsOpenShowsThatCamerasPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CameraVinReadActivity> controller = Robolectric.buildActivity(CameraVinReadActivity.class).setup();
        ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(controller.get().getContentResolver()).registerInputStream(photo, png(textImage(VIN)));
        // The recreated instance must not launch the camera again; the result is dispatched to it
        // by the original request code, and a drawable in icon shows it still knew the Uri.
        CameraVinReadActivity recreated = controller.recreate().get();
        assertNull(shadowOf(recreated).getNextStartedActivityForResult());
        recreated.getActivityResultRegistry().dispatchResult(camera.requestCode, Activity.RESULT_OK, null);
        assertNotNull(recreated._binding.icon.getDrawable());
    }

    @Test
    public void aPhotoWithoutAVinShowsTheToast() throws Exception {
        CameraVinReadActivity activity = photograph("NO NUMBER HERE");
        // The toast appears only after reading ends, so the test polls before reading its text.
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.text_not_recognized), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothReadersFindTheVinAnywhereInTheTextJoiningSplitDigitsAndMendingALeadingI() {
        CameraVinReadActivity photo = Robolectric.buildActivity(CameraVinReadActivity.class).get();
        VinReaderActivity live = Robolectric.buildActivity(VinReaderActivity.class).get();
        // The same cases run against both activities' extractVin, so the two readers must agree.
        for (Function<String, String> extractVin : List.<Function<String, String>>of(photo::extractVin, live::extractVin)) {
            assertEquals(VIN, extractVin.apply(VIN));
            assertEquals(VIN, extractVin.apply("VIN:" + VIN + "\nMADE IN USA"));
            assertEquals(VIN, extractVin.apply("IHGCM8 2633A004352"));
            // Text with no VIN gives null rather than a partial match.
            assertNull(extractVin.apply("NO NUMBER HERE 1234"));
        }
    }

    @Test
    public void withoutTheCameraTheDialogOpensTheAppSettings() {
        // Without a grant the dialog appears at start; its positive button opens this app's
        // details settings and finishes the screen.
        CameraVinReadActivity activity = Robolectric.buildActivity(CameraVinReadActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dalralix.vincheck", settings.getDataString());
        assertTrue(activity.isFinishing());
    }
}
