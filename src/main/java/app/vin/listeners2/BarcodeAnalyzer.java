/*
 * Feeds each camera frame to the activity's barcode detector. The frame's media image is wrapped
 * together with its rotation and processed asynchronously, and the resulting task gets a success,
 * a failure and a completion listener in that order. Only the failure and completion listeners are
 * handed the frame itself.
 */
package app.vin.listeners2;

import android.media.Image;

import com.google.mlkit.vision.common.InputImage;
import com.dalralix.vincheck.activities.VinScannerActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;

public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    public final VinScannerActivity activity;

    @Override
    public final void analyze(ImageProxy imageProxy) {
        VinScannerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
        Image image = imageProxy.getImage();
        // Throws when imageProxy.getImage() returns null, before anything reaches the detector.
        Intrinsics.checkNotNull(image);
        // The rotation from the frame's metadata goes with the image, so the detector works on the
        // frame as it should be oriented rather than as the sensor delivered it.
        InputImage inputImage = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());
        Intrinsics.checkNotNullExpressionValue(inputImage, "fromMediaImage(imageProx\u2026mageInfo.rotationDegrees)");
        BarcodeScanner detector = activity.detector;
        // If the activity has no detector, nothing is processed and no listener is attached for
        // this frame.
        if (detector != null) {
            Task task = detector.process(inputImage);
            if (task != null) {
                Task chained = task.addOnSuccessListener(new BarcodeResultListener(activity));
                if (chained != null) {
                    Task finalTask = chained.addOnFailureListener(new ScanErrorListener(activity, imageProxy));
                    if (finalTask != null) {
                        finalTask.addOnCompleteListener(new ImageCloseListener(imageProxy));
                    }
                }
            }
        }
    }

    public BarcodeAnalyzer(VinScannerActivity activity) {
        this.activity = activity;
    }
}
