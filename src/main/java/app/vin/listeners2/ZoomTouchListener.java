/*
 * Drives a press-to-zoom control. On each press, the touch handler raises the shared camera zoom
 * value in steps of 0.05, up to 1.0, and passes the new value to a callback. The zoom value, the
 * held flag and the timer live in Ref boxes shared with the code that built the listener. Changes
 * made here are therefore seen there, and the timer cancelled here is whichever one is stored in
 * its box when the event arrives.
 */
package app.vin.listeners2;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * On press, raises the zoom one step and marks the touch as held; on release, clears the mark and
 * cancels the timer (a cancelled touch does the same).
 */
public final class ZoomTouchListener implements View.OnTouchListener {
    public final Ref.FloatRef cameraZoom;
    public final Function1 listener;
    public final Ref.BooleanRef held;
    public final Ref.ObjectRef timer;

    public ZoomTouchListener(Ref.FloatRef cameraZoom, Function1 listener, Ref.BooleanRef held, Ref.ObjectRef timer) {
        this.cameraZoom = cameraZoom;
        this.listener = listener;
        this.held = held;
        this.timer = timer;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Ref.FloatRef cameraZoom = this.cameraZoom;
        Function1 listener = this.listener;
        Ref.BooleanRef held = this.held;
        Ref.ObjectRef timerRef = this.timer;
        Intrinsics.checkNotNullParameter(cameraZoom, "$cameraZoom");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(held, "$mouseEvent");
        Intrinsics.checkNotNullParameter(timerRef, "$timer");
        int action = motionEvent.getAction();
        // Moves and other actions change nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                held.element = false;
                Timer timer = (Timer) timerRef.element;
                if (timer != null) {
                    timer.cancel();
                }
            }
        } else {
            // Zoom below 1.0 grows by 0.05 and is then clamped, so 0.97 becomes 1.02 and then 1.0;
            // a value already at or above 1.0 is set to 1.0.
            float zoom = cameraZoom.element;
            if (zoom < 1.0f) {
                cameraZoom.element = zoom + 0.05f;
            }
            if (cameraZoom.element > 1.0f) {
                cameraZoom.element = 1.0f;
            }
            listener.invoke(cameraZoom.element);
            held.element = true;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
