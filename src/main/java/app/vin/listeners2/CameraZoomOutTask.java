/*
 * Steps a shared zoom value down by 0.05, floors it at 0.0, and reports the value to the listener
 * on every run, including when it is already 0.
 */
package app.vin.listeners2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class CameraZoomOutTask implements Runnable {
    public final Ref.FloatRef cameraZoom;
    public final Function1<Float, Unit> listener;

    @Override
    public final void run() {
        float zoom = cameraZoom.element;
        if (zoom > 0.0F) {
            cameraZoom.element = zoom - 0.05F;
        }

        // A step can undershoot, for example 0.02 becomes -0.03 and is clamped to 0.0.
        if (cameraZoom.element < 0.0F) {
            cameraZoom.element = 0.0F;
        }

        listener.invoke(cameraZoom.element);
    }

    public CameraZoomOutTask(Ref.FloatRef cameraZoom, Function1<Float, Unit> listener) {
        this.cameraZoom = cameraZoom;
        this.listener = listener;
    }
}
