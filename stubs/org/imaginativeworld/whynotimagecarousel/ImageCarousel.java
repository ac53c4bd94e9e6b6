/*
 * Stand-in for whynotimagecarousel's ImageCarousel (org.imaginativeworld.whynotimagecarousel is not
 * served here): a horizontal, scrolling row of images from file paths; a tap on one reports it to
 * the listener.
 */
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import java.util.List;

public class ImageCarousel extends HorizontalScrollView {
    private final LinearLayout row;
    private CarouselListener listener;

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setCarouselListener(CarouselListener listener) {
        this.listener = listener;
    }

    public void addData(List<CarouselItem> data) {
        for (CarouselItem item : data) {
            int position = row.getChildCount();
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            // setImageURI reads local files and content URIs, not web addresses, which the library
            // also loads.
            image.setImageURI(Uri.parse(item.imageUrl));
            image.setOnClickListener(view -> {
                if (listener != null) listener.onClick(position, item);
            });
            row.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
