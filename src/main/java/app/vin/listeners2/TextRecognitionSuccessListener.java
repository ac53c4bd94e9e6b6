/*
 * Second stage of camera VIN reading: it receives the recognized text of a bitmap and tries to
 * pull a VIN from it. A VIN that is found goes straight to showResult. When none is found, it runs
 * on-device text recognition again on the same bitmap, declared as rotated 270 degrees. That retry
 * is handed to TextRecognitionListener on success or to CameraReadFailureListener2 on failure,
 * both on the main thread.
 */
package app.vin.listeners2;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.mlkit.vision.text.TextRecognition;
import com.dalralix.vincheck.activities.CameraVinReadActivity;

import java.util.Objects;
import java.util.concurrent.Executor;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import kotlin.jvm.internal.Intrinsics;

public final class TextRecognitionSuccessListener implements OnSuccessListener {
    public final CameraVinReadActivity activity;
    public final Bitmap bitmap;

    public TextRecognitionSuccessListener(CameraVinReadActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override // OnSuccessListener
    public final void onSuccess(Object obj) {
        CameraVinReadActivity cameraVinReadActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        Text firebaseVisionText = (Text) obj;
        Intrinsics.checkNotNullParameter(cameraVinReadActivity, "this$0");
        Intrinsics.checkNotNullParameter(bitmap, "$bmp");
        String text = firebaseVisionText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "firebaseVisionText.text");
        String vin = cameraVinReadActivity.extractVin(text);
        // Null and empty both count as no VIN and trigger the retry.
        if (vin == null || vin.length() == 0) {
            Log.d("myLogs", "on device 270");
            TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
            Intrinsics.checkNotNullExpressionValue(recognizer, "getClient(TextRecognizerOptions.DEFAULT_OPTIONS)");
            // The rotation value tells the recognizer how the bitmap is turned, so the retry reads
            // it at a different orientation than the first pass.
            InputImage image = InputImage.fromBitmap(bitmap, 270);
            Intrinsics.checkNotNullExpressionValue(image, "fromBitmap(bmp, 270)");
            Task<Text> textResult = recognizer.process(image);
            TextRecognitionListener listener = new TextRecognitionListener(cameraVinReadActivity);
            Task<Text> taskImpl = textResult;
            Objects.requireNonNull(taskImpl);
            // Both callbacks run on the main thread; the failure callback shows a dialog.
            Executor executor = TaskExecutors.MAIN_THREAD;
            taskImpl.addOnSuccessListener(executor, listener);
            taskImpl.addOnFailureListener(executor, new CameraReadFailureListener2(cameraVinReadActivity));
            return;
        }
        cameraVinReadActivity.showResult(vin);
    }
}
