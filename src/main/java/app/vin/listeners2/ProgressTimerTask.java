package app.vin.listeners2;

import android.os.Handler;

import java.util.TimerTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Runs on the timer thread and posts each tick to the handler's thread. Every tick shares one
 * zoom holder.
 */
public final class ProgressTimerTask extends TimerTask {
    public final Ref.FloatRef cameraZoom;
    public final Handler handler;
    public final Function1<Float, Unit> onTick;

    public ProgressTimerTask(Handler handler, Ref.FloatRef cameraZoom, Function1<? super Float, Unit> onTick) {
        this.handler = handler;
        this.cameraZoom = cameraZoom;
        this.onTick = (Function1<Float, Unit>) onTick;
    }

    @Override
    public void run() {
        handler.post(new CameraZoomInTask(this.cameraZoom, this.onTick));
    }
}
