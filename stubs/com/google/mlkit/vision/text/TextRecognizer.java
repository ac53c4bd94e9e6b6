/*
 * Stand-in for ML Kit's on-device text recognizer (com.google.mlkit:text-recognition needs Google
 * Play services or Android native code): it reads the image's text with Tesseract (tess4j over the
 * system's libtesseract and its English data), one image at a time on a worker thread, and
 * completes the Task with it as ML Kit does; a frame that cannot be read fails the Task.
 */
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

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

    /** The image's pixels, upright. */
    private static BufferedImage upright(InputImage image) {
        Bitmap bitmap = image.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        BufferedImage pixels = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        pixels.setRGB(0, 0, width, height, argb, 0, width);
        return pixels;
    }
}
