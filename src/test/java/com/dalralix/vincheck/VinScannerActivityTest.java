/*
 * Drives the scanner screen with camera frames built here: frame() draws a ZXing barcode as rows
 * of an NV21 luminance plane, proxy() wraps it in the ImageProxy and Image pair CameraX would
 * deliver with a 90° rotation, and the app's BarcodeAnalyzer reads them until the screen returns a
 * VIN. Each proxy counts its close() in closedFrames, which JUnit's new instance per test starts
 * at zero. A back camera is registered before every test and CameraX shut down after it; the last
 * test skips frames and feeds BarcodeResultListener directly.
 */
package com.dalralix.vincheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.dalralix.vincheck.activities.VinReaderActivityTest;
import com.dalralix.vincheck.activities.VinScannerActivity;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.vin.listeners2.BarcodeAnalyzer;
import app.vin.listeners2.BarcodeResultListener;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class VinScannerActivityTest {
    static final String VIN = "1HGCM82633A004352";
    private int closedFrames;

    /**
     * A 1280x720 NV21 camera frame from a sensor turned 90° from the screen: turned upright, it
     * shows the VIN's barcode across its middle; a null VIN gives a blank frame.
     */
    static byte[] frame(String vin, BarcodeFormat format) throws Exception {
        int width = 1280, height = 720;
        // Sized for a full NV21 buffer, luminance then half-resolution chroma, but only the first
        // width*height luminance bytes are written; the chroma part stays zero.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // The 1D barcode is one row at least 540 pixels wide, three quarters of the 720 rows; a
        // null VIN gives a 1x1 matrix whose single bit is unset, so every row stays light.
        BitMatrix bars = vin == null ? new BitMatrix(1) : new MultiFormatWriter().encode(vin, format, height * 3 / 4, 1);
        for (int y = 0; y < height; y++) {
            // Turning the frame 90° clockwise puts row y at upright column height-1-y, and
            // subtracting the centring offset maps that onto the barcode: with a 540-wide code the
            // offset is 90, so rows 90 to 629 carry bars, row 629 reading column 0 and row 90
            // column 539.
            int column = height - 1 - y - (height - bars.getWidth()) / 2;
            boolean dark = column >= 0 && column < bars.getWidth() && bars.get(column, 0);
            // Filling each 1280-byte row with one shade makes every stripe full width, so any
            // upright scan line across them meets the whole code.
            Arrays.fill(nv21, y * width, (y + 1) * width, (byte) (dark ? 16 : 235));
        }
        return nv21;
    }

    /** The frame as CameraX hands it to an analyzer; only the first luminanceBytes of it arrive. */
    private ImageProxy proxy(byte[] nv21, int luminanceBytes) {
        // slice() gives a buffer starting at zero whose capacity is luminanceBytes, so a count
        // below 1280*720 hands over only the top rows, as the unreadable-frame test does with 100
        // rows.
        ByteBuffer luminance = ByteBuffer.wrap(nv21, 0, luminanceBytes).slice();
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return 1280; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return luminance; }
        };
        Image image = new Image() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return 1280; }
            @Override public int getHeight() { return 720; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[] {plane}; }
            @Override public void close() {}
        };
        ImageInfo info = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0, 90, new Matrix(), 0);
        // The proxy's own getPlanes() is empty, so pixels reach a reader only through getImage().
        return new ImageProxy() {
            @Override public void close() { closedFrames++; }
            @Override public Rect getCropRect() { return new Rect(0, 0, 1280, 720); }
            @Override public void setCropRect(Rect rect) {}
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getHeight() { return 720; }
            @Override public int getWidth() { return 1280; }
            @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[0]; }
            @Override public ImageInfo getImageInfo() { return info; }
            @Override public Image getImage() { return image; }
        };
    }

    @Before
    public void addBackCamera() {
        VinReaderActivityTest.addBackCamera(RuntimeEnvironment.getApplication());
    }

    @After
    public void shutDownCameraX() throws Exception {
        ProcessCameraProvider.shutdown().get(5, TimeUnit.SECONDS);
    }

    /** The screen once CameraX has bound the back camera and the torch buttons are set. */
    private static VinScannerActivity startBound() throws InterruptedException {
        VinScannerActivity activity = Robolectric.buildActivity(VinScannerActivity.class).setup().get();
        // setup() returns before CameraX has finished binding, so the test polls for the click
        // listener on imageRight instead.
        VinReaderActivityTest.until(activity.view.imageRight::hasOnClickListeners);
        return activity;
    }

    @Test
    public void framesOfAVinBarcodeReturnTheVinAndBlankFramesNothing() throws Exception {
        VinScannerActivity activity = startBound();
        activity.view.imageRight.performClick();
        assertTrue(activity.view.imageLeft.getVisibility() == View.VISIBLE && activity.view.imageRight.getVisibility() == View.GONE);
        activity.view.imageLeft.performClick();
        assertTrue(activity.view.imageLeft.getVisibility() == View.GONE && activity.view.imageRight.getVisibility() == View.VISIBLE);

        BarcodeAnalyzer analyzer = new BarcodeAnalyzer(activity);
        for (int i = 0; i < 3; i++) {
            analyzer.analyze(proxy(frame(null, null), 1280 * 720));
        }
        // The looper is idled before each check so anything the analyzer posts to the main thread
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.codes.isEmpty() && !activity.isFinishing());

        for (int i = 0; i < 11; i++) {
            // Even i uses CODE_39 and odd i CODE_128, six and five frames, so reads from both
            // formats count toward the same VIN.
            analyzer.analyze(proxy(frame(VIN, i % 2 == 0 ? BarcodeFormat.CODE_39 : BarcodeFormat.CODE_128), 1280 * 720));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(VIN, shadowOf(activity).getResultIntent().getStringExtra("vin"));
        // Three blank plus eleven barcode frames: every analyzed frame is closed whether or not it
        // gave a read.
        assertEquals(14, closedFrames);
    }

    @Test
    public void aFrameThatCannotBeReadOffersToTryAgainOrToLeave() throws Exception {
        VinScannerActivity activity = startBound();
        BarcodeAnalyzer analyzer = new BarcodeAnalyzer(activity);
        // Only the first 100 of 720 rows arrive, which the screen answers with a dialog rather
        // than a read.
        analyzer.analyze(proxy(frame(VIN, BarcodeFormat.CODE_39), 1280 * 100));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button keeps the screen open, so a second partial frame below raises a new
        // dialog, whose positive button finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        analyzer.analyze(proxy(frame(VIN, BarcodeFormat.CODE_39), 1280 * 100));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyVinLikeReadsCountAndTheMostFrequentReturnsWithoutAnExtraLeadingCharacter() {
        // No setup(): the listener is called directly, so no camera or lifecycle is needed.
        VinScannerActivity activity = Robolectric.buildActivity(VinScannerActivity.class).get();
        BarcodeResultListener listener = new BarcodeResultListener(activity);
        for (int i = 0; i < 11; i++) {
            // Neither read, a 16-character string or one with an X near its end, is collected over
            // the 11 calls.
            listener.onSuccess(List.of(new Barcode("1HGCM82633A00435"), new Barcode("1HGCM82633A0043X2")));
        }
        assertTrue(activity.codes.isEmpty());
        for (int i = 0; i < 11; i++) {
            listener.onSuccess(List.of(new Barcode(i < 5 ? VIN : "I1HGCM82633A004353")));
        }
        // Six of the eleven reads are the 18-character I-prefixed string and five the VIN, so the
        // more frequent one wins and comes back without its leading I.
        assertEquals("1HGCM82633A004353", shadowOf(activity).getResultIntent().getStringExtra("vin"));
    }
}
