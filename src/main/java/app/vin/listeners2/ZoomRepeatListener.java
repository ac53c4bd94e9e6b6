/*
 * Starts repeating zoom steps while a button is held. A long click creates a new Timer in the
 * shared timer reference and schedules ProgressTimerTaskB on it every period milliseconds,
 * starting at once. The timer, cameraZoom and listener are passed in as shared references, so the
 * code that built this listener sees the same Timer and zoom value.
 */
package app.vin.listeners2;

import android.os.Handler;
import android.view.View;

import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;

public final class ZoomRepeatListener implements View.OnLongClickListener {
    public final Ref.ObjectRef timer;
    public final long period;
    public final Handler handler;
    public final Ref.FloatRef cameraZoom;
    public final Function1 listener;

    @Override
    public final boolean onLongClick(View v) {
        Ref.ObjectRef timer = this.timer;
        long period = this.period;
        Handler handler = this.handler;
        Ref.FloatRef cameraZoom = this.cameraZoom;
        Function1 listener = this.listener;
        Intrinsics.checkNotNullParameter(timer, "$timer");
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Intrinsics.checkNotNullParameter(cameraZoom, "$cameraZoom");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // Timer(false) runs on a non-daemon thread, which keeps firing until something cancels it.
        timer.element = new Timer(false);
        ProgressTimerTaskB task = new ProgressTimerTaskB(handler, cameraZoom, listener);
        Timer scheduled = (Timer) timer.element;
        if (scheduled != null) {
            scheduled.scheduleAtFixedRate(task, 0L, period);
        }

        // Returning true consumes the long press, so the view does not also report it as a click.
        return true;
    }

    public ZoomRepeatListener(Ref.ObjectRef timer, long period, Handler handler, Ref.FloatRef cameraZoom, Function1 listener) {
        this.timer = timer;
        this.period = period;
        this.handler = handler;
        this.cameraZoom = cameraZoom;
        this.listener = listener;
    }
}
