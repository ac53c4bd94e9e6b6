/*
 * On successful text recognition, passes the full recognised text to the activity's extractVin and
 * shows whatever it returns; recognition failures are not handled here.
 */
package app.vin.listeners2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.dalralix.vincheck.activities.CameraVinReadActivity;
import com.google.mlkit.vision.text.Text;

public final class TextRecognitionListener implements OnSuccessListener<Text> {
    public final CameraVinReadActivity activity;

    @Override
    public final void onSuccess(Text result) {
        String vin = activity.extractVin(result.getText());
        activity.showResult(vin);
    }

    public TextRecognitionListener(CameraVinReadActivity activity) {
        this.activity = activity;
    }
}
