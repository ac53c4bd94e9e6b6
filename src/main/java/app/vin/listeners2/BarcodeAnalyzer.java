package app.vin.listeners2;

import android.media.Image;

import com.google.mlkit.vision.common.InputImage;
import com.dalralix.vincheck.activities.VinScannerActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;

/**
 * Hands an InputImage built from each imageProxy to the activity's detector and attaches three
 * listeners to the returned tasks.
 */
public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    public final VinScannerActivity activity;

    @Override
    public final void a(ImageProxy imageProxy) {
        VinScannerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
        Image image = imageProxy.K();
        // Throws when imageProxy.K() returns null, before anything reaches the detector.
        Intrinsics.checkNotNull(image);
        InputImage inputImage = InputImage.fromMediaImage(image, imageProxy.v().a());
        Intrinsics.checkNotNullExpressionValue(inputImage, "fromMediaImage(imageProx\u2026mageInfo.rotationDegrees)");
        BarcodeScanner detector = activity.detector;
        // If detector is null or any call returns null, no later listener is attached, so
        // imageProxy reaches no listener here.
        if (detector != null) {
            Task task = detector.h(inputImage);
            if (task != null) {
                Task chained = task.g(new ScannerTaskListener(activity));
                if (chained != null) {
                    Task finalTask = chained.e(new ScannerImageTaskListener(activity, imageProxy));
                    if (finalTask != null) {
                        finalTask.c(new ImageProxyTaskListener(imageProxy));
                    }
                }
            }
        }
    }

    public BarcodeAnalyzer(VinScannerActivity activity) {
        this.activity = activity;
    }
}
