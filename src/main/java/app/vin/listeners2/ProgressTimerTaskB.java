/*
 * Bridges a java.util.Timer to a Handler. run executes on the timer's background thread and only
 * posts work, so the zoom step and onTick run on the handler's thread.
 */
package app.vin.listeners2;

import android.os.Handler;

import java.util.TimerTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Same scheduling as ProgressTimerTask, but each tick posts a CameraZoomOutTask to the
 * handler's thread.
 */
public final class ProgressTimerTaskB extends TimerTask {
    public final Ref.FloatRef cameraZoom;
    public final Handler handler;
    public final Function1<Float, Unit> onTick;

    public ProgressTimerTaskB(Handler handler, Ref.FloatRef cameraZoom, Function1<? super Float, Unit> onTick) {
        this.handler = handler;
        this.cameraZoom = cameraZoom;
        this.onTick = (Function1<Float, Unit>) onTick;
    }

    @Override
    public void run() {
        final Handler handler = this.handler;
        final Ref.FloatRef cameraZoom = this.cameraZoom;
        final Function1<Float, Unit> onTick = this.onTick;
        // A fresh task is posted per tick, but each one wraps the same FloatRef, so a value change
        // made by one tick is seen by the next.
        handler.post(new CameraZoomOutTask(cameraZoom, onTick));
    }
}
