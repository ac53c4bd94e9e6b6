package app.vin.listeners2;

import android.media.Image;

import com.google.mlkit.vision.common.InputImage;
import com.dalralix.vincheck.activities.VinScannerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands an InputImage built from each imageProxy to the activity's detector and attaches three
 * listeners to the returned tasks.
 */
public final class BarcodeAnalyzer implements e.e.b.w1.a {
    public final VinScannerActivity activity;

    @Override
    public final void a(e.e.b.d2 imageProxy) {
        VinScannerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
        Image image = imageProxy.K();
        // Throws when imageProxy.K() returns null, before anything reaches the detector.
        Intrinsics.checkNotNull(image);
        InputImage inputImage = InputImage.fromMediaImage(image, imageProxy.v().a());
        Intrinsics.checkNotNullExpressionValue(inputImage, "fromMediaImage(imageProx\u2026mageInfo.rotationDegrees)");
        f.g.h.b.a.a detector = activity.detector;
        // If detector is null or any call returns null, no later listener is attached, so
        // imageProxy reaches no listener here.
        if (detector != null) {
            f.g.b.d.m.h_2 task = detector.h(inputImage);
            if (task != null) {
                f.g.b.d.m.h_2 chained = task.g(new ScannerTaskListener(activity));
                if (chained != null) {
                    f.g.b.d.m.h_2 finalTask = chained.e(new ScannerImageTaskListener(activity, imageProxy));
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
