/*
 * Handles the image picked for VIN reading: it logs whether a Uri came back, decodes the image
 * through the activity and passes the result to recognition. Any Exception or OutOfMemoryError
 * along the way is recorded to Crashlytics and, when it has a message, shown as a short toast.
 */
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

public final class ImageUriConsumer implements ActivityResultCallback<Uri> {
    public final VinReaderActivity activity;

    public ImageUriConsumer(VinReaderActivity activity) {
        this.activity = activity;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Uri uri) {
        VinReaderActivity vinReaderActivity = this.activity;
        Intrinsics.checkNotNullParameter(vinReaderActivity, "this$0");
        try {
            // Each picked image is first read upright.
            vinReaderActivity.rotation = 0;
            String isNull = String.valueOf(uri == null);
            // Logged before the null check, so the event also counts picks that returned no uri.
            Analytics.logEvent(vinReaderActivity, "by_image_result", MapsKt.mapOf(new Pair<>("isNull", isNull)));
            // A null uri throws here, which skips decoding and recognition and lands in the catch
            // below.
            Intrinsics.checkNotNull(uri);
            vinReaderActivity.recognizeImage(vinReaderActivity.decodeImage(uri, vinReaderActivity));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            String message = e.getMessage();
            if (message != null) {
                Toast.makeText(vinReaderActivity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            String message = e.getMessage();
            if (message != null) {
                Toast.makeText(vinReaderActivity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
