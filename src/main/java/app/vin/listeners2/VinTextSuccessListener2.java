package app.vin.listeners2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;
import android.app.Activity;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.VinReaderActivity;

import app.vin.analytics.Analytics;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles text recognised in a still image. It returns a VIN if one is found; otherwise it retries
 * a quarter turn further until the rotation passes 320 degrees, then offers another image.
 */
public final class VinTextSuccessListener2 implements OnSuccessListener {
    public final VinReaderActivity activity;
    public final Bitmap image;

    public VinTextSuccessListener2(VinReaderActivity activity, Bitmap image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void onSuccess(Object obj) {
        VinReaderActivity vinReaderActivity = this.activity;
        Bitmap bitmap = this.image;
        Text textResult = (Text) obj;
        Intrinsics.checkNotNullParameter(vinReaderActivity, "this$0");
        Intrinsics.checkNotNullParameter(bitmap, "$image");
        String text = textResult.getText();
        Intrinsics.checkNotNullExpressionValue(text, "firebaseVisionText.text");
        String vin = vinReaderActivity.extractVin(text);
        // The VIN goes back to the caller in the "vin" extra with Activity.RESULT_OK,
        // and the activity finishes.
        if (vin != null) {
            Analytics.logEvent(vinReaderActivity, "image_success", MapsKt.mapOf(new Pair[]{
                    new Pair<>("vin", vin), new Pair<>("timer", String.valueOf(vinReaderActivity.timer))}));
            Intent intent = new Intent();
            intent.putExtra("vin", vin);
            vinReaderActivity.setResult(Activity.RESULT_OK, intent);
            vinReaderActivity.finish();
        } else if ((vinReaderActivity.rotation += 90) > 320) {
            // While the activity is finishing, a miss past the budget shows nothing and does not
            // retry.
            if (!vinReaderActivity.isFinishing()) {
                String message = vinReaderActivity.getString(R.string.error_image_recognize);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_image_recognize)");
                Analytics.showAlert(vinReaderActivity, null, message, new OtherImageRequest(vinReaderActivity));
                return;
            }
        } else {
            try {
                // If a retry throws, its message appears as a short toast. With a null message
                // nothing appears, and no further retry is made.
                vinReaderActivity.recognizeImage(bitmap);
            } catch (Exception e) {
                String message = e.getMessage();
                if (message != null) {
                    Toast.makeText(vinReaderActivity, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
