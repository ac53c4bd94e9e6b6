package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ML Kit's BarcodeScanner (com.google.mlkit:barcode-scanning, which runs only with
 * Google Play services): ZXing reads the barcodes of every format in the upright image. No barcode
 * gives an empty list; an image that cannot be read fails the task.
 */
public class BarcodeScanner {
    /**
     * Decodes on the calling thread, so the returned task is already complete, whereas ML Kit
     * detects in the background.
     */
    public Task<List<Barcode>> process(InputImage image) {
        try {
            Bitmap bitmap = image.getBitmap();
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            List<Barcode> barcodes = new ArrayList<>();
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))))) {
                barcodes.add(new Barcode(result.getText()));
            }
            return Tasks.forResult(barcodes);
        } catch (NotFoundException nothingFound) {
            return Tasks.forResult(new ArrayList<>());
        } catch (RuntimeException unreadable) {
            return Tasks.forException(unreadable);
        }
    }
}
