package app.vin.listeners2;

import android.os.Handler;
import android.view.View;

import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * On long press, starts a Timer that runs a ProgressTimerTaskB immediately and then every period
 * milliseconds.
 */
public final class ZoomRepeatListener implements View.OnLongClickListener {
    public final Ref.ObjectRef timer;
    public final long period;
    public final Handler handler;
    public final j.n.c.t cameraZoom;
    public final j.n.b.l_2 listener;

    @Override
    public final boolean onLongClick(View v) {
        Ref.ObjectRef timer = this.timer;
        long period = this.period;
        Handler handler = this.handler;
        j.n.c.t cameraZoom = this.cameraZoom;
        j.n.b.l_2 listener = this.listener;
        Intrinsics.checkNotNullParameter(timer, "$timer");
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Intrinsics.checkNotNullParameter(cameraZoom, "$cameraZoom");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // false makes the Timer thread non-daemon. The new Timer replaces any earlier one in the
        // shared ObjectRef without cancelling it.
        timer.element = new Timer(false);
        ProgressTimerTaskB task = new ProgressTimerTaskB(handler, cameraZoom, listener);
        Timer scheduled = (Timer) timer.element;
        if (scheduled != null) {
            scheduled.scheduleAtFixedRate(task, 0L, period);
        }

        // Returning true consumes the long click, so no ordinary click follows it.
        return true;
    }

    public ZoomRepeatListener(Ref.ObjectRef timer, long period, Handler handler, j.n.c.t cameraZoom, j.n.b.l_2 listener) {
        this.timer = timer;
        this.period = period;
        this.handler = handler;
        this.cameraZoom = cameraZoom;
        this.listener = listener;
    }
}
