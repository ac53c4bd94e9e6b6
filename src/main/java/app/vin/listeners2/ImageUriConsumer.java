package app.vin.listeners2;

import android.net.Uri;
import android.widget.Toast;

import app.vin.analytics.Analytics;

import com.dalralix.vincheck.activities.VinReaderActivity;
import androidx.activity.result.ActivityResultCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the image picked for VIN reading: decode, then recognize.
 */
public final class ImageUriConsumer implements ActivityResultCallback<Uri> {
    public final VinReaderActivity activity;

    public ImageUriConsumer(VinReaderActivity vinReaderActivity) {
        this.activity = vinReaderActivity;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Uri obj) {
        VinReaderActivity vinReaderActivity = this.activity;
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(vinReaderActivity, "this$0");
        try {
            // The attempt counter restarts for each picked image.
            vinReaderActivity.elapsed = 0;
            String valueOf = String.valueOf(uri == null);
            // Tracking runs before the uri is used, so the isNull flag is logged even when
            // decoding later fails.
            Analytics.logEvent(vinReaderActivity, "by_image_result", MapsKt.mapOf(new Pair<>("isNull", valueOf)));
            Intrinsics.checkNotNull(uri);
            vinReaderActivity.recognizeImage(vinReaderActivity.decodeImage(uri, vinReaderActivity));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            String message = e.getMessage();
            if (message != null) {
                // A toast appears only when there is a message. Otherwise the failure is just
                // reported.
                Toast.makeText(vinReaderActivity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
            String message2 = e2.getMessage();
            if (message2 != null) {
                Toast.makeText(vinReaderActivity, message2, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
