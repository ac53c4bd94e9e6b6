package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common, which runs only with Google Play
 * services): a picture or a camera frame and its rotation, that the detector stand-ins read upright
 * through {@link #getBitmap()} when they process it.
 */
public class InputImage {
    private final Bitmap bitmap;
    private final Image mediaImage;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, Image mediaImage, int rotationDegrees) {
        this.bitmap = bitmap;
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Any rotation is accepted here, but ML Kit's rejects all but 0, 90, 180 and 270 with
     * IllegalArgumentException; here 450 gives 450 / 90 % 4 = 1 quarter turn.
     */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, rotationDegrees);
    }

    /** A YUV_420_888 camera frame; only its luminance plane is read. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(null, image, rotationDegrees);
    }

    /** The picture turned clockwise by its rotation degrees (a camera frame in grey), read at this call. */
    public Bitmap getBitmap() {
        int width = bitmap != null ? bitmap.getWidth() : mediaImage.getWidth();
        int height = bitmap != null ? bitmap.getHeight() : mediaImage.getHeight();
        int[] pixels = new int[width * height];
        if (bitmap != null) {
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        } else {
            Image.Plane luminance = mediaImage.getPlanes()[0];
            ByteBuffer buffer = luminance.getBuffer();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int grey = buffer.get(y * luminance.getRowStride() + x * luminance.getPixelStride()) & 0xff;
                    pixels[y * width + x] = 0xff000000 | grey * 0x010101;
                }
            }
        }
        for (int turn = 0; turn < rotationDegrees / 90 % 4; turn++) {
            int[] turned = new int[pixels.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - 1 - y] = pixels[y * width + x];
                }
            }
            pixels = turned;
            int swap = width;
            width = height;
            height = swap;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
