/*
 * Turns the image shown on the scan result screen into text: on click it converts the stored
 * Drawable into a Bitmap, sends it to ML Kit's default Latin text recognizer and makes the
 * progress bar visible. Recognition finishes later. OcrSuccessListener receives the Text together
 * with the same bitmap, and CameraReadFallbackListener handles failure, both on the main thread.
 * With no drawable, no recognition runs and the activity's error dialog is shown instead. The
 * drawable comes from CameraImageResultCallback, which sets this listener on the next button.
 */
package app.vin.listeners2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.viewbinding.ScanResultBinding;
import com.google.mlkit.vision.text.TextRecognition;
import com.dalralix.vincheck.activities.CameraVinReadActivity;

import java.util.Objects;
import java.util.concurrent.Executor;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import kotlin.jvm.internal.Intrinsics;

public final class CameraCaptureClickListener implements View.OnClickListener {public final CameraVinReadActivity activity; public final Drawable drawable;

    public CameraCaptureClickListener(CameraVinReadActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override public final void onClick(View view) {
        CameraVinReadActivity activity = this.activity;
        Drawable drawable = this.drawable;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Bitmap imageBmp = null;
        if (drawable != null) {
            // The target size is the drawable's intrinsic size, which for a BitmapDrawable follows
            // screen density. For example, a 4000x3000 bitmap reported as 2000x1500 is downscaled
            // with filtering, while a matching size reuses the drawable's own bitmap.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Intrinsics.checkNotNullParameter(drawable, "<this>");
            if (drawable instanceof BitmapDrawable) {
                if (((BitmapDrawable) drawable).getBitmap() == null) {
                    throw new IllegalArgumentException("bitmap is null");
                }
                if (width != ((BitmapDrawable) drawable).getBitmap().getWidth() || height != ((BitmapDrawable) drawable).getBitmap().getHeight()) {
                    imageBmp = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), width, height, true);
                    Intrinsics.checkNotNullExpressionValue(imageBmp, "createScaledBitmap(bitmap, width, height, true)");
                } else {
                    imageBmp = ((BitmapDrawable) drawable).getBitmap();
                    Intrinsics.checkNotNullExpressionValue(imageBmp, "bitmap");
                }
            } else {
                // Any other drawable is drawn into a new ARGB_8888 bitmap. Its bounds are moved to
                // the origin for the draw and then restored, so a view still showing this drawable
                // keeps its layout.
                Rect rect = drawable.getBounds();
                Intrinsics.checkNotNullExpressionValue(rect, "bounds");
                int originalLeft = rect.left;
                int originalTop = rect.top;
                int originalRight = rect.right;
                int originalBottom = rect.bottom;
                imageBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(new Canvas(imageBmp));
                drawable.setBounds(originalLeft, originalTop, originalRight, originalBottom);
                Intrinsics.checkNotNullExpressionValue(imageBmp, "bitmap");
            }
        }
        Bitmap bmp = imageBmp;
        if (bmp != null) {
            TextRecognizer client = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
            Intrinsics.checkNotNullExpressionValue(client, "getClient(TextRecognizerOptions.DEFAULT_OPTIONS)");
            // Rotation 0 tells ML Kit the bitmap is already upright, so no turning is applied
            // before recognition.
            InputImage inputImage = InputImage.fromBitmap(bmp, 0);
            Intrinsics.checkNotNullExpressionValue(inputImage, "fromBitmap(bmp, 0)");
            Task<Text> task = client.process(inputImage);
            OcrSuccessListener successListener = new OcrSuccessListener(activity, bmp);
            CameraReadFallbackListener failureListener = new CameraReadFallbackListener(activity);
            Task<Text> taskImpl = task;
            Objects.requireNonNull(taskImpl);
            // Both listeners run on the main thread, so they can update views directly.
            Executor executor = TaskExecutors.MAIN_THREAD;
            taskImpl.addOnSuccessListener(executor, successListener);
            taskImpl.addOnFailureListener(executor, failureListener);
        } else {
            activity.showErrorDialog();}
        // The spinner is made visible right after the request is queued, before either listener
        // can run. A missing binding throws UninitializedPropertyAccessException.
        ScanResultBinding scanResultBinding = activity._binding;
        if (scanResultBinding != null) {
            scanResultBinding.progress.progressBar.setVisibility(View.VISIBLE);
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
    }
}
