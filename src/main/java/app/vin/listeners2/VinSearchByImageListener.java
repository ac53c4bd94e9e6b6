/*
 * Starts picking a photo to read a VIN from. On click it logs the btn_search_by_image event, gives
 * a haptic tick and launches the activity's image picker launcher with a request limited to
 * images. The picked image comes back through whatever callback that launcher was registered with.
 */
package app.vin.listeners2;

import android.view.View;
import android.view.HapticFeedbackConstants;

import app.vin.analytics.Analytics;
import com.dalralix.vincheck.activities.VinReaderActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.jvm.internal.Intrinsics;

public final class VinSearchByImageListener implements View.OnClickListener {public final VinReaderActivity activity;

    @Override public final void onClick(View v) {
        VinReaderActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Analytics.logEvent(activity, "btn_search_by_image");
        v.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        ActivityResultLauncher<PickVisualMediaRequest> launcher = activity.imagePickerLauncher;
        ActivityResultContracts.PickVisualMedia.ImageOnly mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        PickVisualMediaRequest request = PickVisualMediaRequestKt.PickVisualMediaRequest(mediaType);
        Intrinsics.checkNotNullParameter(mediaType, "<set-?>");
        // Null options mean the picker opens with default launch options, and the request's
        // ImageOnly type keeps videos out of the selection.
        launcher.launch(request, null);
    }
    public VinSearchByImageListener(VinReaderActivity activity) {
        this.activity = activity;
    }
}
