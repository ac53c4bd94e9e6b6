package app.vin.listeners2;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Runs on the timer thread and posts each tick to the handler's thread. Every tick shares one
 * elapsed holder.
 */
public final class ProgressTimerTask extends TimerTask {
    public final j.n.c.t elapsed;
    public final Handler handler;
    public final j.n.b.l_2<Float, j.i_2> onTick;

    public ProgressTimerTask(Handler handler, j.n.c.t elapsed, j.n.b.l_2<? super Float, j.i_2> onTick) {
        this.handler = handler;
        this.elapsed = elapsed;
        this.onTick = (j.n.b.l_2<Float, j.i_2>) onTick;
    }

    @Override
    public void run() {
        handler.post(new ProgressTickRunnable(this.elapsed, this.onTick));
    }
}
