/*
 * Touch handler for a zoom control whose state lives in Ref holders shared with the code that
 * creates it. Changes made here to the zoom level, the pressed flag and the timer are therefore
 * seen by that code too.
 */
package app.vin.listeners2;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * On each press it steps zoom down and calls the listener. On release or cancel it clears the
 * pressed flag and stops the timer.
 */
public final class CameraZoomTouchListener implements View.OnTouchListener {
    /**
     * Current zoom level, kept at or above 0 by onTouch.
     */
    public final Ref.FloatRef cameraZoom;

    public final Function1 listener;

    /**
     * True from a press until its release or cancel.
     */
    public final Ref.BooleanRef held;

    /**
     * Holds a Timer or null; this class only cancels it.
     */
    public final Ref.ObjectRef timer;

    public CameraZoomTouchListener(Ref.FloatRef cameraZoom, Function1 listener, Ref.BooleanRef held, Ref.ObjectRef timer) {
        this.cameraZoom = cameraZoom;
        this.listener = listener;
        this.held = held;
        this.timer = timer;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        Ref.FloatRef cameraZoom = this.cameraZoom;
        Function1 listener = this.listener;
        Ref.BooleanRef held = this.held;
        Ref.ObjectRef timer = this.timer;
        Intrinsics.checkNotNullParameter(cameraZoom, "$cameraZoom");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(held, "$mouseEvent");
        Intrinsics.checkNotNullParameter(timer, "$timer");
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Worked steps: 0.12 becomes 0.07; 0.03 becomes -0.02 and is clamped to 0; 0 stays 0.
            // The listener gets the clamped value on every press, even when it did not change.
            float zoom = cameraZoom.element;
            if (zoom > 0.0f) {
                cameraZoom.element = zoom - 0.05f;
            }
            if (cameraZoom.element < 0.0f) {
                cameraZoom.element = 0.0f;
            }
            listener.invoke(Float.valueOf(cameraZoom.element));
            held.element = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            held.element = false;
            Timer timer2 = (Timer) timer.element;
            if (timer2 != null) {
                timer2.cancel();
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
