package app.vin.listeners2;

import android.net.Uri;
import android.widget.Toast;

import app.analytics.Analytics;

import com.dalralix.vincheck.activities.VinReaderActivity;

/**
 * Handles the image picked for VIN reading: decode, then recognize.
 */
public final class ImageUriConsumer implements e.a.n.b {
    public final VinReaderActivity activity;

    public ImageUriConsumer(VinReaderActivity vinReaderActivity) {
        this.activity = vinReaderActivity;
    }

    @Override // e.a.n.b
    public final void a(Object obj) {
        VinReaderActivity vinReaderActivity = this.activity;
        Uri uri = (Uri) obj;
        int state = VinReaderActivity.DEFAULT_STATE;
        j.n.c.k_2.f(vinReaderActivity, "this$0");
        try {
            // The attempt counter restarts for each picked image.
            vinReaderActivity.attemptCount = 0;
            String valueOf = String.valueOf(uri == null);
            // Tracking runs before the uri is used, so the isNull flag is logged even when
            // decoding later fails.
            Analytics.track(vinReaderActivity, "by_image_result", h.c.x.a.H(new j.d_2<>("isNull", valueOf)));
            j.n.c.k_2.c(uri);
            vinReaderActivity.recognizeImage(vinReaderActivity.decodeImage(uri, vinReaderActivity));
        } catch (Exception e) {
            f.g.e.t.i_2.a().b(e);
            String message = e.getMessage();
            if (message != null) {
                // A toast appears only when there is a message. Otherwise the failure is just
                // reported.
                Toast.makeText(vinReaderActivity, message, 0).show();
            }
        } catch (OutOfMemoryError e2) {
            f.g.e.t.i_2.a().b(e2);
            String message2 = e2.getMessage();
            if (message2 != null) {
                Toast.makeText(vinReaderActivity, message2, 0).show();
            }
        }
    }
}
