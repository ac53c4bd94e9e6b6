package app.vin.listeners2;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Same scheduling as ProgressTimerTask, but each tick posts a ProgressStepRunnable to the
 * handler's thread.
 */
public final class ProgressTimerTaskB extends TimerTask {
    public final j.n.c.t elapsed;
    public final Handler handler;
    public final j.n.b.l_2<Float, j.i_2> onTick;

    public ProgressTimerTaskB(Handler handler, j.n.c.t elapsed, j.n.b.l_2<? super Float, j.i_2> onTick) {
        this.handler = handler;
        this.elapsed = elapsed;
        this.onTick = (j.n.b.l_2<Float, j.i_2>) onTick;
    }

    @Override
    public void run() {
        final Handler handler = this.handler;
        final j.n.c.t elapsed = this.elapsed;
        final j.n.b.l_2<Float, j.i_2> onTick = this.onTick;
        handler.post(new ProgressStepRunnable(elapsed, onTick));
    }
}
