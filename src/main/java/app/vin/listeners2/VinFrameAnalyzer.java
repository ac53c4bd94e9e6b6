package app.vin.listeners2;

import android.media.Image;
import android.util.Log;

import com.dalralix.vincheck.activities.VinReaderActivity;

import androidx.camera.core.ImageProxy;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognizer;
import kotlin.jvm.internal.Intrinsics;
import androidx.camera.core.ImageAnalysis;

/**
 * Analyzes the incoming frames from the device camera and extracts VIN data from them.
 */

public final class VinFrameAnalyzer implements ImageAnalysis.Analyzer {
  public final VinReaderActivity vinReaderActivity;

  public VinFrameAnalyzer(VinReaderActivity vinReaderActivity) {
    this.vinReaderActivity = vinReaderActivity;
  }

  /**
   * The image proxy travels with the frame to the success and failure listeners.
   * VinTextSuccessListener closes it after reading the text.
   */
  @Override
  public final void analyze(ImageProxy imageProxy) {
    // Get the VinReaderActivity.
    VinReaderActivity activity = vinReaderActivity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
    try {
      // Get the image from the ImageProxy.
      Image mediaImage = imageProxy.getImage();
      Intrinsics.checkNotNull(mediaImage);
      // Convert the image to an InputImage object.
      InputImage inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
      Intrinsics.checkNotNullExpressionValue(inputImage, "fromMediaImage(imageProx\u2026mageInfo.rotationDegrees)");
      TextRecognizer textRecognizer = activity.textRecognizer;
      // If the text recognizer has not been initialized, throw an exception.
      if (textRecognizer == null) {
        // throw null raises a NullPointerException inside the try. A missing recognizer therefore
        // reaches the catch below and is logged instead of ending the app.
        Intrinsics.throwUninitializedPropertyAccessException("textRecognizer");
        throw null;
        // Otherwise, process the input image and pass in the result to respective listeners.
      } else {
        textRecognizer
            .process(inputImage)
            .addOnSuccessListener(new VinTextSuccessListener(activity, imageProxy))
            .addOnFailureListener(new ReaderFailureListener(activity, imageProxy));
      }
    } catch (Exception e) {
      // Print the error message to the logcat.
      Log.e("myLogs", String.valueOf(e.getMessage()));
    }
  }
}
