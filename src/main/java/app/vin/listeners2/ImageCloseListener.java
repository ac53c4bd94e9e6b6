/*
 * Closes the held camera frame when a task completes, whether it succeeded or failed, so the frame
 * is released either way.
 */
package app.vin.listeners2;

import androidx.camera.core.ImageProxy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class ImageCloseListener implements OnCompleteListener {
    public final ImageProxy imageProxy;

    public ImageCloseListener(ImageProxy imageProxy) {
        this.imageProxy = imageProxy;
    }

    @Override
    public final void onComplete(Task task) {
        ImageProxy proxy = this.imageProxy;
        Intrinsics.checkNotNullParameter(proxy, "$imageProxy");
        Intrinsics.checkNotNullParameter(task, "it");
        // The task's result is not read; completion alone triggers the close.
        proxy.close();
    }
}
