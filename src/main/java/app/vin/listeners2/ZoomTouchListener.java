package app.vin.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.dalralix.vincheck.activities.VinReaderActivity;

import java.util.Timer;

/**
 * On press, raises the zoom one step and marks the touch as held; on release, clears the mark and
 * cancels the timer.
 */
public final class ZoomTouchListener implements View.OnTouchListener {
    public final j.n.c.t cameraZoom;
    public final j.n.b.l_2 listener;
    public final j.n.c.s mouseEvent;
    public final j.n.c.w timer;

    public ZoomTouchListener(j.n.c.t cameraZoom, j.n.b.l_2 listener, j.n.c.s mouseEvent, j.n.c.w timer) {
        this.cameraZoom = cameraZoom;
        this.listener = listener;
        this.mouseEvent = mouseEvent;
        this.timer = timer;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        j.n.c.t cameraZoom = this.cameraZoom;
        j.n.b.l_2 listener = this.listener;
        j.n.c.s mouseEvent = this.mouseEvent;
        j.n.c.w timerRef = this.timer;
        int i = VinReaderActivity.Companion;
        j.n.c.k_2.f(cameraZoom, "$cameraZoom");
        j.n.c.k_2.f(listener, "$listener");
        j.n.c.k_2.f(mouseEvent, "$mouseEvent");
        j.n.c.k_2.f(timerRef, "$timer");
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN and 1 is ACTION_UP; moves and other actions change nothing.
        if (action != 0) {
            if (action == 1) {
                mouseEvent.m = false;
                Timer timer = (Timer) timerRef.m;
                if (timer != null) {
                    timer.cancel();
                }
            }
        } else {
            float zoom = cameraZoom.m;
            if (zoom < 1.0f) {
                // One 0.05 step per press, capped at 1.0: 0.97 becomes 1.02 and is cut back to
                // 1.0.
                cameraZoom.m = zoom + 0.05f;
            }
            if (cameraZoom.m > 1.0f) {
                cameraZoom.m = 1.0f;
            }
            listener.invoke(cameraZoom.m);
            mouseEvent.m = true;
        }
        // false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
