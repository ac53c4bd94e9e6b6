package app.vin.listeners2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.viewbinding.ScanResultBinding;
import com.google.mlkit.vision.text.internal.TextRecognizerImpl;
import com.dalralix.vincheck.activities.CameraVinReadActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Turns the picked image into a bitmap and runs text recognition on it. A null drawable shows the
 * error dialog instead.
 */
public final class CameraCaptureClickListener implements View.OnClickListener {public final CameraVinReadActivity activity; public final Drawable drawable;

    public CameraCaptureClickListener(CameraVinReadActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override public final void onClick(View view) {
        CameraVinReadActivity this$0 = this.activity;
        Drawable demoBmp = this.drawable;
        int i = CameraVinReadActivity.DEFAULT_FLAG;
        j.n.c.k_2.f(this$0, "this$0");
        Bitmap imageBmp = null;
        // A null drawable comes from a failed decode in CameraImageResultCallback.
        if (demoBmp != null) {
            int width = demoBmp.getIntrinsicWidth();
            int height = demoBmp.getIntrinsicHeight();
            j.n.c.k_2.f(demoBmp, "<this>");
            if (demoBmp instanceof BitmapDrawable) {
                if (((BitmapDrawable) demoBmp).getBitmap() == null) {
                    throw new IllegalArgumentException("bitmap is null");
                }
                // Rescales only when the intrinsic size differs from the bitmap's pixels. For
                // example, an intrinsic size of 200x100 over a 400x200 bitmap gives a scaled copy.
                if (width != ((BitmapDrawable) demoBmp).getBitmap().getWidth() || height != ((BitmapDrawable) demoBmp).getBitmap().getHeight()) {
                    imageBmp = Bitmap.createScaledBitmap(((BitmapDrawable) demoBmp).getBitmap(), width, height, true);
                    j.n.c.k_2.e(imageBmp, "createScaledBitmap(bitmap, width, height, true)");
                } else {
                    imageBmp = ((BitmapDrawable) demoBmp).getBitmap();
                    j.n.c.k_2.e(imageBmp, "bitmap");
                }
            } else {
                // Bounds are saved and restored around the draw so any view showing this drawable
                // keeps its layout.
                Rect rect = demoBmp.getBounds();
                j.n.c.k_2.e(rect, "bounds");
                int originalLeft = rect.left;
                int originalTop = rect.top;
                int originalRight = rect.right;
                int originalBottom = rect.bottom;
                // Needs a positive intrinsic width and height, because createBitmap rejects zero
                // or negative sizes.
                imageBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                demoBmp.setBounds(0, 0, width, height);
                demoBmp.draw(new Canvas(imageBmp));
                demoBmp.setBounds(originalLeft, originalTop, originalRight, originalBottom);
                j.n.c.k_2.e(imageBmp, "bitmap");
            }
        }
        Bitmap bmp = imageBmp;
        if (bmp != null) {
            f.g.h.b.c.b client = f.g.e.b0.f0.h_2.m(f.g.h.b.c.e.a.a_4);
            j.n.c.k_2.e(client, "getClient(TextRecognizerOptions.DEFAULT_OPTIONS)");
            f.g.h.b.b.a image2 = f.g.h.b.b.a.a(bmp, 0);
            j.n.c.k_2.e(image2, "fromBitmap(bmp, 0)");
            f.g.b.d.m.h_2<f.g.h.b.c.a> task = ((TextRecognizerImpl) client).x(image2);
            // The success listener gets the same bitmap that was recognised.
            OcrSuccessListener successListener = new OcrSuccessListener(this$0, bmp);
            CameraReadFallbackListener failureListener = new CameraReadFallbackListener(this$0);
            f.g.b.d.m.k0 taskImpl = (f.g.b.d.m.k0) task;
            Objects.requireNonNull(taskImpl);
            Executor executor = f.g.b.d.m.j_2.a;
            // Both listeners run on the same executor.
            taskImpl.h(executor, successListener);
            taskImpl.f(executor, failureListener);
        } else {
            this$0.showErrorDialog();}
        // The progress bar is shown on both branches, including after the error dialog.
        ScanResultBinding scanResultBinding = this$0.binding;
        if (scanResultBinding != null) {
            scanResultBinding.progress.progressBar.setVisibility(View.VISIBLE);
            return;
        } else {
            j.n.c.k_2.m("_binding");
            throw null;
        }
    }
}
