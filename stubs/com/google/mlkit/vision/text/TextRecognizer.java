/*
 * Stand-in for ML Kit's on-device text recognizer (com.google.mlkit:text-recognition needs Google
 * Play services or Android native code): it reads the image's text with Tesseract (tess4j over the
 * system's libtesseract and its English data), one image at a time on a worker thread, and
 * completes the Task with it as ML Kit does; a frame that cannot be read fails the Task.
 */
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.awt.image.BufferedImage;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.sourceforge.tess4j.Tesseract;

public class TextRecognizer {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "text-recognizer");
        thread.setDaemon(true);
        return thread;
    });

    public Task<Text> process(InputImage image) {
        return Tasks.call(WORKER, () -> {
            Tesseract tesseract = new Tesseract();
            tesseract.setDatapath("/usr/share/tesseract-ocr/5/tessdata");
            return new Text(tesseract.doOCR(upright(image)));
        });
    }

    /** The bitmap's pixels, or a camera frame's luminance plane, turned clockwise by the image's rotation. */
    private static BufferedImage upright(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        Image frame = image.getMediaImage();
        int width = bitmap != null ? bitmap.getWidth() : frame.getWidth();
        int height = bitmap != null ? bitmap.getHeight() : frame.getHeight();
        BufferedImage pixels = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        if (bitmap != null) {
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, width, 0, 0, width, height);
            pixels.setRGB(0, 0, width, height, argb, 0, width);
        } else {
            Image.Plane luma = frame.getPlanes()[0];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int value = luma.getBuffer().get(y * luma.getRowStride() + x * luma.getPixelStride()) & 0xff;
                    pixels.setRGB(x, y, value * 0x010101);
                }
            }
        }
        for (int turned = 0; turned < image.getRotationDegrees(); turned += 90) {
            BufferedImage quarter = new BufferedImage(pixels.getHeight(), pixels.getWidth(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < pixels.getHeight(); y++) {
                for (int x = 0; x < pixels.getWidth(); x++) {
                    quarter.setRGB(pixels.getHeight() - 1 - y, x, pixels.getRGB(x, y));
                }
            }
            pixels = quarter;
        }
        return pixels;
    }
}
