package app.vin.listeners2;

import android.app.Activity;
import android.os.Build;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.VinReaderActivity;

import common.Utils;

/**
 * Runs when image recognition fails: tells the user, then logs the device details.
 */
public final class ImageFailureListener implements f.g.b.d.m.e_2 {
    public final VinReaderActivity activity;

    public ImageFailureListener(VinReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Activity activity = this.activity;
        int i = VinReaderActivity.Companion;
        j.n.c.k_2.f(activity, "this$0");
        j.n.c.k_2.f(e, "it");
        // A dialog on a finishing activity can crash, so the alert is skipped then. The event
        // below is logged either way.
        if (!activity.isFinishing()) {
            String message = activity.getString(R.string.error_inflate_text);
            j.n.c.k_2.e(message, "getString(R.string.error_inflate_text)");
            Utils.showAlert(activity, null, message, null, 5);
        }

        // Report the device the recognition failed on
        j.d_2[] params = new j.d_2[3];
        // SDK level goes as a string, like model and brand, so all three params share one type.
        String sdk = String.valueOf(Build.VERSION.SDK_INT);
        params[0] = new j.d_2<>("sdk", sdk);
        String model = Build.MODEL;
        params[1] = new j.d_2<>("model", model);
        String brand = Build.BRAND;
        params[2] = new j.d_2<>("brand", brand);
        Utils.logEvent(activity, "by_image_error", j.j.e_2.r(params));
    }
}
