/*
 * Stand-in for whynotimagecarousel's CarouselItem (the library is not served here): one image of
 * the carousel, by URL or file path.
 */
package org.imaginativeworld.whynotimagecarousel.model;

public class CarouselItem {
    public final String imageUrl;

    public CarouselItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
