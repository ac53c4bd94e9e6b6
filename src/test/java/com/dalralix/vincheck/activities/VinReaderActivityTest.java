/*
 * Robolectric tests that run VinReaderActivity against a shadow back camera that CameraX binds to.
 * They feed its frame analyzer hand-built frames, answer its photo picker with drawn images, and
 * press its zoom and torch buttons. Before each test addBackCamera registers the camera, start
 * waits for binding, and afterwards CameraX's process-wide provider is shut down so the next test
 * binds afresh. Camera and recognition threads reach the activity only through the main looper, so
 * every wait goes through until, which drains that looper while polling a condition. Drawn images
 * travel as a luminance plane inside an ImageProxy or as a PNG behind a content URI.
 */
package com.dalralix.vincheck.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.media.Image;
import android.net.Uri;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.Camera;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import app.vin.listeners2.ReaderModeClickListener;
import app.vin.listeners2.VinFrameAnalyzer;
import com.dalralix.vincheck.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** The camera is a device: the test adds one that CameraX binds to, and hands the reader's analyzer frames drawn here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class VinReaderActivityTest {
    /**
     * Drawn into frames and pictures, and expected back unchanged as the result intent's "vin"
     * extra.
     */
    static final String VIN = "1HGCM82633A004352";
    private final Application app = RuntimeEnvironment.getApplication();

    /** A back camera with a torch and a zoom range, as a phone lists it (also the scanner's). */
    @Before
    public void addBackCamera() {
        addBackCamera(app);
    }

    /**
     * Static so another test class can give its own application the same camera; it has to run
     * before CameraX initializes in the process, since the camera must already be registered when
     * CameraX looks for one.
     */
    public static void addBackCamera(Application app) {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(camera);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Zoom ratios 1 to 4: the zoom test expects the slider's end, linear zoom 1, to give ratio
        // 4, and a full zoom-out to give ratio 1.
        shadow.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(1f, 4f));
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        // Each size is listed for YUV_420_888, the format of analysis frames, and again in the
        // builder's default format, so CameraX has sizes to choose from in both.
        for (Size size : new Size[] {new Size(1920, 1080), new Size(640, 480)}) {
            sizes.addOutputSize(ImageFormat.YUV_420_888, size).addOutputSize(size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        // Registered under id "0"; CameraX finds it through this application's shadow
        // CameraManager.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", camera);
    }

    @After
    public void shutDownCameraX() throws Exception {
        // ProcessCameraProvider is a process-wide singleton that outlives each test's application;
        // shutting it down makes the next test initialize CameraX again with its freshly added
        // camera. The shutdown completes on CameraX's own threads, hence the wait through until.
        Future<Void> shutdown = ProcessCameraProvider.shutdown();
        until(shutdown::isDone);
    }

    /** Runs the main thread until done (camera and text recognition work on their own threads). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // A 30-second wall-clock deadline; past it the assertion fails the test with "timed out"
        // instead of letting it hang.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks other threads posted to the main looper, such as CameraX and
            // recognition callbacks; without this, done could never turn true.
            shadowOf(Looper.getMainLooper()).idle();
            // A 10 ms sleep gives the worker threads time between polls instead of a busy spin.
            Thread.sleep(10);
        }
    }

    /**
     * Lets real time pass while still draining the main looper, for behaviour paced by the wall
     * clock; idle() alone only runs tasks already due and does not advance any clock.
     */
    private static void pump(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() > end);
    }

    /** Black text on white, as the camera or a photo shows it. */
    static Bitmap textImage(String text) {
        // A 720 by 160 white canvas with 48-pixel text whose baseline starts at x 40, y 100; the
        // pixels are really drawn only because the class runs in native graphics mode.
        Bitmap image = Bitmap.createBitmap(720, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        canvas.drawText(text, 40, 100, paint);
        return image;
    }

    static ByteArrayInputStream png(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so the decoded picture matches the
        // drawn one pixel for pixel.
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    private VinReaderActivity start() throws InterruptedException {
        // setup() takes the activity through create, start and resume; the camera binds later on
        // CameraX's threads, which is why the click listener is awaited.
        VinReaderActivity activity = Robolectric.buildActivity(VinReaderActivity.class).setup().get();
        until(() -> shadowOf(activity.view.imageFour).getOnClickListener() != null);   // the camera is bound
        return activity;
    }

    /** A camera frame as CameraX hands it over: its image's luminance plane shows the text; closing it is noted. */
    private ImageProxy frame(String text, boolean readable, AtomicBoolean closed) {
        Bitmap picture = textImage(text);
        int width = picture.getWidth(), height = picture.getHeight();
        int[] argb = new int[width * height];
        picture.getPixels(argb, 0, width, 0, 0, width, height);
        // One byte per pixel, 720 × 160 = 115200 bytes, packed row after row.
        ByteBuffer luma = ByteBuffer.allocate(argb.length);
        // The cast keeps the lowest byte, the blue channel: white 0xFFFFFFFF gives 0xFF and black
        // 0xFF000000 gives 0, and for a grey pixel blue equals its luminance.
        for (int pixel : argb) luma.put((byte) pixel);   // grey: every channel is the luminance
        // A single plane whose row stride equals the width, since rows carry no padding, and whose
        // pixel stride is 1 because luminance bytes sit side by side.
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return width; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return luma; }
        };
        Image image = new Image() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() {
                // With readable false the image acts like a closed one and throws on getPlanes,
                // which drives the analyzer into its failure dialog.
                if (!readable) throw new IllegalStateException("Image is already closed");
                return new Plane[] {plane};
            }
            // Closing the Image does nothing; only a close on the proxy is recorded.
            @Override public void close() {}
        };
        // A dynamic proxy implementing both ImageProxy and ImageInfo, so getImageInfo can return
        // the proxy itself and answer getRotationDegrees with 0, the text being drawn upright.
        return (ImageProxy) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ImageProxy.class, ImageInfo.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getImage": return image;
                        case "getImageInfo": return proxy;
                        case "getRotationDegrees": return 0;
                        // close records the call and falls through to the default, returning null
                        // as a void method's handler may; every other method also gets null.
                        case "close": closed.set(true);
                        default: return null;
                    }
                });
    }

    @Test
    public void framesAreReadUntilOneShowsAVinWhichReturnsAndTryAgainAfterAFailureReadsOn() throws Exception {
        VinReaderActivity activity = start();
        // A separate analyzer on the same activity, so only the test's frames reach it.
        VinFrameAnalyzer analyzer = new VinFrameAnalyzer(activity);
        AtomicBoolean plain = new AtomicBoolean(), unreadable = new AtomicBoolean(), withVin = new AtomicBoolean();
        // A frame without a VIN gets closed after reading, which until(plain::get) waits for, and
        // the activity keeps running.
        analyzer.analyze(frame("NO NUMBER HERE", true, plain));
        until(plain::get);
        assertFalse(activity.isFinishing());

        // This frame's image throws when read, so the analyzer takes its failure path and shows a
        // dialog.
        analyzer.analyze(frame(VIN, false, unreadable));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(unreadable.get());   // the failed frame is held while the dialog asks
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unreadable.get());    // try again lets it go, so the camera hands the next one

        // A readable VIN ends the activity with RESULT_OK and the read text as the "vin" extra.
        analyzer.analyze(frame(VIN, true, withVin));
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(VIN, shadowOf(activity).getResultIntent().getStringExtra("vin"));
    }

    /** Answers the photo picker's request with the image. */
    private static void pick(VinReaderActivity activity, Bitmap image) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the intent the activity last started for a result; the click on imageFive, or the
        // dialog's button, has to have launched it.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // A new URI on every call, so each pick is served by its own registered stream.
        Uri uri = Uri.parse("content://media/picker/" + System.nanoTime());
        shadowOf(activity.getContentResolver()).registerInputStream(uri, png(image));
        // Delivers RESULT_OK with the URI as data to the launched request, as the picker would.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void aPickedImageIsReadTurnedUntilItsVinShowsAndOneWithoutOffersAnother() throws Exception {
        VinReaderActivity activity = start();
        activity.view.imageFive.performClick();
        pick(activity, textImage("NO NUMBER HERE"));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error_image_recognize), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The positive button has to launch the picker again: the first pick already took the
        // first request, and the next pick takes the next one.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap upright = textImage(VIN);
        Matrix quarterTurn = new Matrix();
        // A quarter turn counterclockwise makes the 720 by 160 picture 160 by 720 with the text
        // running upward, so the reader has to turn it back before the VIN reads.
        quarterTurn.postRotate(-90);
        pick(activity, Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), quarterTurn, false));
        until(activity::isFinishing);
        assertEquals(VIN, shadowOf(activity).getResultIntent().getStringExtra("vin"));
    }

    /**
     * An event at 10, 10 inside the view with zero times; the looper is drained so any work the
     * handlers post has run before the test reads state.
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theZoomButtonsAndSliderZoomTheCameraAndTheTorchButtonsSwitchIt() throws Exception {
        VinReaderActivity activity = start();
        // The torch-on button's listener is a ReaderModeClickListener holding the bound Camera,
        // whose zoom and torch state the test reads.
        Camera camera = ((ReaderModeClickListener) shadowOf(activity.view.imageFour).getOnClickListener()).camera;
        // A short press, down then up, on imageOne zooms in past ratio 1, and the same on imageTwo
        // brings it back to exactly 1.
        touch(activity.view.imageOne, MotionEvent.ACTION_DOWN);
        touch(activity.view.imageOne, MotionEvent.ACTION_UP);
        assertTrue(camera.getCameraInfo().getZoomState().getValue().getZoomRatio() > 1f);
        touch(activity.view.imageTwo, MotionEvent.ACTION_DOWN);
        touch(activity.view.imageTwo, MotionEvent.ACTION_UP);
        assertEquals(1f, camera.getCameraInfo().getZoomState().getValue().getZoomRatio(), 0.001f);

        activity.view.imageOne.performLongClick();   // held: one step every 100 ms until released
        pump(500);
        // Released after about 500 ms, then 200 ms more for a step already underway; the held
        // press must reach linear zoom 0.15.
        touch(activity.view.imageOne, MotionEvent.ACTION_UP);
        pump(200);
        float held = camera.getCameraInfo().getZoomState().getValue().getLinearZoom();
        assertTrue(String.valueOf(held), held >= 0.15f);
        pump(300);
        // Zero tolerance: 300 ms later the linear zoom has not moved, so the steps stopped on
        // release.
        assertEquals(held, camera.getCameraInfo().getZoomState().getValue().getLinearZoom(), 0f);

        // Linear zoom 1 is the top of the range, ratio 4 from the camera's 1 to 4 zoom range.
        activity.view.zoomSlider.setValue(1f);
        assertEquals(4f, camera.getCameraInfo().getZoomState().getValue().getZoomRatio(), 0.001f);
        activity.view.imageTwo.performLongClick();   // a held press that ends in a cancel stops too
        pump(300);
        touch(activity.view.imageTwo, MotionEvent.ACTION_CANCEL);
        pump(200);
        held = camera.getCameraInfo().getZoomState().getValue().getLinearZoom();
        // Below 1 shows that the held zoom-out stepped down from the top before the cancel.
        assertTrue(String.valueOf(held), held < 1f);
        pump(300);
        assertEquals(held, camera.getCameraInfo().getZoomState().getValue().getLinearZoom(), 0f);

        // Turning the torch on swaps the buttons, showing imageThree and hiding imageFour;
        // imageThree turns it off and swaps them back.
        activity.view.imageFour.performClick();
        until(() -> camera.getCameraInfo().getTorchState().getValue() == TorchState.ON);
        assertTrue(activity.view.imageThree.getVisibility() == View.VISIBLE && activity.view.imageFour.getVisibility() == View.GONE);
        activity.view.imageThree.performClick();
        until(() -> camera.getCameraInfo().getTorchState().getValue() == TorchState.OFF);
        assertTrue(activity.view.imageFour.getVisibility() == View.VISIBLE && activity.view.imageThree.getVisibility() == View.GONE);
    }
}
