/*
 * Handles a successful ML Kit text recognition pass over a camera bitmap for the camera read
 * activity. The recognized text goes to extractVin, and a VIN that is found is shown with
 * showResult. Otherwise the same bitmap is run through recognition again with a rotation of 90.
 * That outcome goes to TextRecognitionSuccessListener on success or CameraReadFailureListener on
 * failure, and both are dispatched on the main thread.
 */
package app.vin.listeners2;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.mlkit.vision.text.TextRecognition;
import com.dalralix.vincheck.activities.CameraVinReadActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class OcrSuccessListener implements OnSuccessListener {
    public final CameraVinReadActivity activity;
    public final Bitmap bitmap;

    public OcrSuccessListener(CameraVinReadActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onSuccess(Object obj) {
        CameraVinReadActivity cameraVinReadActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        Text textResult = (Text) obj;
        Intrinsics.checkNotNullParameter(cameraVinReadActivity, "this$0");
        String vin = cameraVinReadActivity.extractVin(textResult.getText());
        // A null result and an empty result are treated alike, as no match.
        if (vin == null || vin.length() == 0) {
            // nothing found: recognize the same bitmap again with a rotation of 90
            Log.d("myLogs", "on device 90");
            // A recognizer with the default Latin options is fetched for the retry.
            TextRecognizer client = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
            Intrinsics.checkNotNullExpressionValue(client, "getClient(TextRecognizerOptions.DEFAULT_OPTIONS)");
            InputImage image = InputImage.fromBitmap(bitmap, 90);
            Intrinsics.checkNotNullExpressionValue(image, "fromBitmap(bmp, 90)");
            Task<Text> task = client.process(image);
            // The same activity and bitmap are handed on, so the next stage works on the same
            // image and screen.
            TextRecognitionSuccessListener textRecognitionSuccessListener = new TextRecognitionSuccessListener(cameraVinReadActivity, bitmap);
            Objects.requireNonNull(task);
            // Running both follow-up listeners on the main thread keeps them on the same thread as
            // the activity's UI.
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, textRecognitionSuccessListener);
            task.addOnFailureListener(executor, new CameraReadFailureListener(cameraVinReadActivity));
            return;
        }
        cameraVinReadActivity.showResult(vin);
    }
}
