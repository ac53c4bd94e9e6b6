/*
 * Zero-argument action for VinReaderActivity that logs other_image and then opens the system photo
 * picker, limited to still images. The picked image arrives through the callback registered with
 * imagePickerLauncher, not here.
 */
package app.vin.listeners2;

import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dalralix.vincheck.activities.VinReaderActivity;

import app.vin.analytics.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OtherImageRequest extends Lambda<Unit> implements Function0<Unit> {
    public OtherImageRequest(VinReaderActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        Analytics.logEvent(this.activity, "other_image");
        // The null second argument means no launch options.
        this.activity.imagePickerLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE), null);
        return Unit.INSTANCE;
    }

    public final VinReaderActivity activity;
}
