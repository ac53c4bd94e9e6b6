package app.vin.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.dalralix.vincheck.activities.VinReaderActivity;

import java.util.Timer;

/**
 * On each press it steps zoom down and calls the listener. On release it clears the pressed flag
 * and stops the timer.
 */
public final class CameraZoomTouchListener implements View.OnTouchListener {
    public final j.n.c.t cameraZoom;

    public final j.n.b.l_2 listener;

    public final j.n.c.s mouseEvent;

    public final j.n.c.w timer;

    public CameraZoomTouchListener(j.n.c.t cameraZoom, j.n.b.l_2 listener, j.n.c.s mouseEvent, j.n.c.w timer) {
        this.cameraZoom = cameraZoom;
        this.listener = listener;
        this.mouseEvent = mouseEvent;
        this.timer = timer;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        j.n.c.t cameraZoom = this.cameraZoom;
        j.n.b.l_2 listener = this.listener;
        j.n.c.s mouseEvent = this.mouseEvent;
        j.n.c.w timer = this.timer;
        int state = VinReaderActivity.DEFAULT_STATE;
        j.n.c.k_2.f(cameraZoom, "$cameraZoom");
        j.n.c.k_2.f(listener, "$listener");
        j.n.c.k_2.f(mouseEvent, "$mouseEvent");
        j.n.c.k_2.f(timer, "$timer");
        int action = event.getAction();
        if (action == 0) {
            float zoom = cameraZoom.m;
            if (zoom > 0.0f) {
                // Each press lowers zoom by 0.05, e.g. 0.12 to 0.07 to 0.02.
                cameraZoom.m = zoom - 0.05f;
            }
            // Clamps at 0 so the value never goes negative. For example, 0.02 minus 0.05 becomes
            // 0, not -0.03.
            if (cameraZoom.m < 0.0f) {
                cameraZoom.m = 0.0f;
            }
            listener.invoke(Float.valueOf(cameraZoom.m));
            mouseEvent.m = true;
        } else if (action == 1) {
            mouseEvent.m = false;
            Timer timer2 = (Timer) timer.m;
            if (timer2 != null) {
                timer2.cancel();
            }
        }
        // Returns false so the touch is not consumed and other handlers still receive it.
        return false;
    }
}
