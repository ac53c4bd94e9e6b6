/*
 * A Robolectric test of BarCodeActivity's scan-and-confirm flow on a shadow camera. It registers a
 * back camera, starts the screen and gives the scanner view time to attach. It then feeds frames
 * built by VinScannerActivityTest.frame straight into the scanner. From there it walks the
 * correction panel through a rejected edit, a retry, a second scan in another format, and a
 * confirm that opens ResultActivity.
 */
package com.dalralix.vincheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.dalralix.vincheck.activities.BarCodeActivity;
import com.dalralix.vincheck.activities.EnterManuallyActivity;
import com.dalralix.vincheck.activities.ResultActivity;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

import app.viewbinding.CorrectResultBinding;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class BarCodeActivityTest {
    private static final String VIN = VinScannerActivityTest.VIN;

    @Test
    public void aScannedVinWaitsInThePanelToBeCorrectedOrScannedAgainThenOpensTheReport() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        // Registers camera 0 as back-facing with orientation 90, so the scanner has a camera to
        // open.
        ShadowCamera.addCameraInfo(0, back);
        BarCodeActivity activity = Robolectric.buildActivity(BarCodeActivity.class).setup().get();
        ZXingScannerView scanner = activity._binding.scanner;
        // Polls up to 500 times, about five seconds, until the scanner view gets its first child.
        for (int i = 0; i < 500 && scanner.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the frames' own camera: the screen sets the preview size of camera 0 when it scans again
        Camera camera = Camera.open(1);
        Camera.Parameters parameters = camera.getParameters();
        // onPreviewFrame reads the frame's dimensions from this camera's parameters, so the byte
        // frames below are decoded at this size.
        parameters.setPreviewSize(1280, 720);
        camera.setParameters(parameters);
        CorrectResultBinding panel = activity._binding.buttons;

        scanner.onPreviewFrame(VinScannerActivityTest.frame(VIN, BarcodeFormat.CODE_39), camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.rootView.getVisibility());
        assertEquals(VIN, panel.resultInput.getText().toString());

        // One character shorter than the scanned VIN, so confirming sets the error. It starts no
        // screen, which the single started intent checked below confirms.
        panel.resultInput.setText(VIN.substring(1));
        panel.confirmButton.performClick();
        assertEquals("Vin not valid", panel.resultInput.getError());

        // Retry hides the panel, empties the field and clears the error, so the next frame fills
        // the panel afresh.
        panel.retryButton.performClick();
        assertTrue(panel.rootView.getVisibility() == View.GONE && panel.resultInput.getText().length() == 0);
        assertNull(panel.resultInput.getError());
        // This frame is CODE_128 while the first was CODE_39; both formats reach the panel.
        scanner.onPreviewFrame(VinScannerActivityTest.frame(VIN, BarcodeFormat.CODE_128), camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VIN, panel.resultInput.getText().toString());

        panel.confirmButton.performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(VIN, report.getStringExtra("vin"));
        // Confirming also finishes the screen, yet its manual-entry button still starts a screen
        // afterwards.
        assertTrue(activity.isFinishing());
        activity.findViewById(R.id.btn_enter_manually).performClick();
        assertEquals(EnterManuallyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
