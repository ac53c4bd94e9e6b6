/*
 * Stand-in for whynotimagecarousel's ImageCarousel (org.imaginativeworld.whynotimagecarousel is not
 * served here): a horizontal list of images.
 */
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ImageCarousel extends FrameLayout {
    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
