package app.vin.listeners2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.dalralix.vincheck.activities.CameraVinReadActivity;

public final class TextRecognitionListener implements OnSuccessListener<f.g.h.b.c.a> {
    public final CameraVinReadActivity activity;

    @Override
    public final void onSuccess(f.g.h.b.c.a result) {
        // The extracted value is shown as is, with no check here.
        String vin = activity.extractVin(result.b);
        activity.showResult(vin);
    }

    public TextRecognitionListener(CameraVinReadActivity activity) {
        this.activity = activity;
    }
}
