/*
 * Steps a shared zoom value up by 0.05, caps it at 1.0, and reports the value to the listener on
 * every run, even when it did not change.
 */
package app.vin.listeners2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class CameraZoomInTask implements Runnable {
    public final Ref.FloatRef cameraZoom;
    public final Function1<Float, Unit> listener;

    @Override
    public final void run() {
        float zoom = cameraZoom.element;
        if (zoom < 1.0F) {
            cameraZoom.element = zoom + 0.05F;
        }

        // A step can overshoot, for example 0.98 becomes 1.03 and is clamped back to 1.0.
        if (cameraZoom.element > 1.0F) {
            cameraZoom.element = 1.0F;
        }

        listener.invoke(cameraZoom.element);
    }

    public CameraZoomInTask(Ref.FloatRef cameraZoom, Function1<Float, Unit> listener) {
        this.cameraZoom = cameraZoom;
        this.listener = listener;
    }
}
