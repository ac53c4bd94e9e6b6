package app.vin.listeners2;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.mlkit.vision.text.internal.TextRecognizerImpl;
import com.dalralix.vincheck.activities.CameraVinReadActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Success callback of the first recognition pass on a camera frame.
 */
public final class TextRecognitionSuccessListener implements f.g.b.d.m.f_2 {
    public final CameraVinReadActivity activity;
    public final Bitmap bitmap;

    public TextRecognitionSuccessListener(CameraVinReadActivity cameraVinReadActivity, Bitmap bitmap) {
        this.activity = cameraVinReadActivity;
        this.bitmap = bitmap;
    }

    @Override // f.g.b.d.m.f_2
    public final void a(Object obj) {
        CameraVinReadActivity cameraVinReadActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        f.g.h.b.c.a firebaseVisionText = (f.g.h.b.c.a) obj;
        int flag = CameraVinReadActivity.DEFAULT_FLAG;
        j.n.c.k_2.f(cameraVinReadActivity, "this$0");
        j.n.c.k_2.f(bitmap, "$bmp");
        String str = firebaseVisionText.b;
        j.n.c.k_2.e(str, "firebaseVisionText.text");
        String vin = cameraVinReadActivity.extractVin(str);
        // A null or empty VIN both trigger one more pass over the same bitmap.
        if (vin == null || vin.length() == 0) {
            Log.d("myLogs", "on device 270");
            // A new client with default options is created for the retry.
            f.g.h.b.c.b firebaseVisionImage = f.g.e.b0.f0.h_2.m(f.g.h.b.c.e.a.a_4);
            j.n.c.k_2.e(firebaseVisionImage, "getClient(TextRecognizerOptions.DEFAULT_OPTIONS)");
            // The retry reads the bitmap at a 270-degree rotation.
            f.g.h.b.b.a image = f.g.h.b.b.a.a(bitmap, 270);
            j.n.c.k_2.e(image, "fromBitmap(bmp, 270)");
            f.g.b.d.m.h_2<f.g.h.b.c.a> textResult = ((TextRecognizerImpl) firebaseVisionImage).x(image);
            // Rotated-pass results go to TextRecognitionListener, not back to this class. Failures
            // go to the camera failure listener.
            TextRecognitionListener listener = new TextRecognitionListener(cameraVinReadActivity);
            f.g.b.d.m.k0 taskImpl = (f.g.b.d.m.k0) textResult;
            Objects.requireNonNull(taskImpl);
            Executor executor = f.g.b.d.m.j_2.a;
            taskImpl.h(executor, listener);
            taskImpl.f(executor, new CameraReadFailureListener2(cameraVinReadActivity));
            return;
        }
        // Reached only with a non-empty VIN from the unrotated text.
        cameraVinReadActivity.showResult(vin);
    }
}
