/*
 * onCreate binds the views and starts a single-thread executor and an ML Kit barcode client. It
 * hands the camera provider future to CameraBindTask on the main thread, and onCameraBound takes
 * the resulting Camera. A Timer posts ScanTimerTask once a second through a main-looper Handler.
 * The public fields codes, maxReached, timer, detector and cameraExecutor are state shared with
 * the helper objects given this activity, and onDestroy stops the timer and the executor.
 */
package com.dalralix.vincheck.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.dalralix.vincheck.R;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.viewbinding.CameraBinding;
import app.vin.listeners2.CameraBindTask;
import app.vin.listeners2.ScanTimerTask;
import app.vin.listeners2.ScannerToggleClickListener;
import app.vin.listeners2.StartScanClickListener;

/** Live barcode scanner (beta): reads the camera's frames and returns the VIN read most often as "vin". */
public class VinScannerActivity extends AppCompatActivity {
    public CameraBinding view;
    public ExecutorService cameraExecutor;
    public BarcodeScanner detector;
    public final List<Barcode> codes = new ArrayList<>();
    public boolean maxReached;
    /** Seconds since the screen opened, for analytics. */
    public int timer;
    private final Timer secondsTimer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vin_scanner);
        view = new CameraBinding(findViewById(R.id.scanner_root), findViewById(R.id.frame_bottom), findViewById(R.id.card),
                findViewById(R.id.image_left), findViewById(R.id.image_right), findViewById(R.id.frame_area),
                findViewById(R.id.layout), findViewById(R.id.layout_bottom), findViewById(R.id.frame_top),
                findViewById(R.id.preview_view));
        cameraExecutor = Executors.newSingleThreadExecutor();
        detector = BarcodeScanning.getClient();
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(new CameraBindTask(this, cameraProviderFuture), ContextCompat.getMainExecutor(this));
        // schedule is fixed-delay: each tick starts 1000 ms after the previous one actually ran,
        // so a late tick pushes the rest back. The reader screen's fixed-rate timer instead
        // catches up.
        secondsTimer.schedule(new ScanTimerTask(new Handler(Looper.getMainLooper()), this), 1000, 1000);
    }

    /** The torch buttons: the right one (shown while off) switches it on, the left one off. */
    public void onCameraBound(Camera camera) {
        // These listeners need the bound camera, so before binding the torch buttons ignore taps.
        view.imageRight.setOnClickListener(new StartScanClickListener(this, camera));
        view.imageLeft.setOnClickListener(new ScannerToggleClickListener(this, camera));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        secondsTimer.cancel();
        // After shutdown, tasks already queued still run, but no new camera work is accepted.
        cameraExecutor.shutdown();
    }
}
