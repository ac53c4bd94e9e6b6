/*
 * Dialog button handler that closes the VIN reader screen by finishing its activity. The dialog
 * and the button index are ignored, so any button it is set on does the same.
 */
package app.vin.listeners2;

import android.content.DialogInterface;

import com.dalralix.vincheck.activities.VinReaderActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VinReaderCloseListener implements DialogInterface.OnClickListener {public final VinReaderActivity activity;

    @Override public final void onClick(DialogInterface dialog, int which) {
        VinReaderActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
    public VinReaderCloseListener(VinReaderActivity activity) {
        this.activity = activity;
    }
}
