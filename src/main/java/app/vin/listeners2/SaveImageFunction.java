/*
 * Writes the bytes of an already downloaded image response to a file with a .png extension, then
 * asks the media scanner to index it. The file goes in the public Pictures folder, or in Downloads
 * when Pictures does not exist. On success it toasts the folder name, shows the save button again
 * and logs an event. Any exception is logged, reported to Crashlytics and shown in a toast, and
 * the button is shown again in that case too. The string argument is only null-checked.
 */
package app.vin.listeners2;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;
import android.view.View;

import app.viewbinding.ImageViewerBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalralix.vincheck.activities.FullImageActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import com.github.kittinunf.fuel.core.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SaveImageFunction extends Lambda implements Function1 {
    public final FullImageActivity activity;
    public final Response image;

    public SaveImageFunction(FullImageActivity activity, Response image) {
        super(1);
        this.activity = activity;
        this.image = image;
    }

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((String) o, "it");

        try {
            // Write image
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            // Only Pictures is checked for existence; the Downloads path is used as it is when
            // Pictures is missing.
            String path = pictures.exists() ? pictures.toString() : downloads.toString();
            Intrinsics.checkNotNullExpressionValue(path, "if (pictures.exists()) p\u2026else downloads.toString()");
            // The name holds hour, minute, second, day and month with no year, so two saves in the
            // same second of the same day produce the same path.
            String imagePath = path + "/vin_" + new SimpleDateFormat("HH_mm_ss_dd_MM").format(new Date(System.currentTimeMillis())) + ".png";

            File imageFile = new File(imagePath);
            Uri uri = Uri.fromFile(imageFile);
            Intrinsics.checkNotNullExpressionValue(uri, "fromFile(this)");
            // The file URI is opened through the content resolver; a null stream skips the write
            // and every success step, and no message is shown.
            OutputStream outputStream = this.activity.getContentResolver().openOutputStream(uri);

            if (outputStream != null) {
                byte[] bitmapData = ByteStreamsKt.readBytes(new ByteArrayInputStream(image.getData()));

                try {
                    outputStream.write(bitmapData);
                } finally {
                    // The finally block closes the stream even when write throws; the exception
                    // still reaches the catch below.
                    outputStream.close();
                }

                // Scanning the new path lets gallery apps find the file without waiting for a
                // later media scan.
                MediaScannerConnection.scanFile(this.activity, new String[]{imagePath}, null, null);

                // The last path segment becomes the folder name in the toast; a path ending in
                // /Pictures yields Pictures.
                String folderName = CollectionsKt.last(StringsKt.split(path, new String[]{"/"}, false, 0));
                Toast.makeText(this.activity, "Saved at " + folderName, Toast.LENGTH_LONG).show();
                Objects.requireNonNull(this.activity);
                ImageViewerBinding view = this.activity.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                // The button is shown again on success and in the catch below.
                view.saveButton.setVisibility(View.VISIBLE);

                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.activity);
                firebaseAnalytics.logEvent("full_image_saved", null);
            }

        } catch (Exception e) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.activity);
            firebaseAnalytics.logEvent("full_image_error", null);

            Objects.requireNonNull(this.activity);
            ImageViewerBinding view = this.activity.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view.saveButton.setVisibility(View.VISIBLE);

            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this.activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }

        return Unit.INSTANCE;
    }
}
