/*
 * Stand-in for MikeOrtiz's TouchImageView (com.ortiz.touchview, not served here): an image view
 * that a pinch zooms, from 1 to 5 times, and resetZoom shows whole again.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    private final ScaleGestureDetector pinch;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), 5f));
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a pinch is handled, and it scales the whole view; the real one also pans and zooms
        // on a double tap.
        return pinch.onTouchEvent(event);
    }

    public void resetZoom() {
        setScaleX(1f);
        setScaleY(1f);
    }
}
