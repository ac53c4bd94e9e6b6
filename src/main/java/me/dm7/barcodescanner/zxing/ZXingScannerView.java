/*
 * Decodes barcodes from camera preview frames with the ZXing library, as a BarcodeScannerView
 * subclass that receives each frame through onPreviewFrame. In portrait a frame is first rotated.
 * It is then cropped to the framing rect, binarized and decoded, and decoded again with light and
 * dark swapped if nothing was found. A hit is delivered on the main thread: the handler field is
 * cleared and the preview stopped first, so later frames are ignored until resumeCameraPreview
 * installs a handler again. With no hit, a single next frame is requested, so frames are processed
 * one at a time. The reader is rebuilt whenever the format list changes.
 */
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.DisplayUtils;

public class ZXingScannerView extends BarcodeScannerView {
    /**
     * Seventeen formats, used as the default whenever formats is null; getFormats hands this list
     * to the reader hints.
     */
    public static final List<BarcodeFormat> ALL_FORMATS;

    static {
        ALL_FORMATS = new ArrayList<>();
        ALL_FORMATS.add(BarcodeFormat.AZTEC);
        ALL_FORMATS.add(BarcodeFormat.CODABAR);
        ALL_FORMATS.add(BarcodeFormat.CODE_39);
        ALL_FORMATS.add(BarcodeFormat.CODE_93);
        ALL_FORMATS.add(BarcodeFormat.CODE_128);
        ALL_FORMATS.add(BarcodeFormat.DATA_MATRIX);
        ALL_FORMATS.add(BarcodeFormat.EAN_8);
        ALL_FORMATS.add(BarcodeFormat.EAN_13);
        ALL_FORMATS.add(BarcodeFormat.ITF);
        ALL_FORMATS.add(BarcodeFormat.MAXICODE);
        ALL_FORMATS.add(BarcodeFormat.PDF_417);
        ALL_FORMATS.add(BarcodeFormat.QR_CODE);
        ALL_FORMATS.add(BarcodeFormat.RSS_14);
        ALL_FORMATS.add(BarcodeFormat.RSS_EXPANDED);
        ALL_FORMATS.add(BarcodeFormat.UPC_A);
        ALL_FORMATS.add(BarcodeFormat.UPC_E);
        ALL_FORMATS.add(BarcodeFormat.UPC_EAN_EXTENSION);
    }

    /**
     * Built by initReader with the format hints, reused for every frame and reset after each
     * decode attempt.
     */
    public MultiFormatReader reader;

    public ResultHandler resultHandler;

    /**
     * Null means every format in ALL_FORMATS; change it through setFormats, since assigning the
     * field alone leaves the existing reader's hints unchanged.
     */
    public List<BarcodeFormat> formats;

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The reader must exist before the first frame arrives, so it is built here from the
        // default formats.
        initReader();
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The view finder's framing rect scaled down to the preview size; null before layout, and the
        // frame is skipped.
        Rect rect = getFramingRectInPreview(width, height);
        if (rect == null) {
            return null;
        }
        // The constructor rejects a crop that does not fit inside width by height; that exception,
        // like any other, becomes null, so the frame is skipped. The last argument false leaves
        // the image unmirrored.
        try {
            return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Final, so the call from the constructor always runs this body and not an override.
     */
    public final void initReader() {
        // POSSIBLE_FORMATS limits which decoders MultiFormatReader tries.
        EnumMap hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, this.getFormats());
        reader = new MultiFormatReader();
        reader.setHints(hints);
    }

    public Collection<BarcodeFormat> getFormats() {
        return formats == null ? ALL_FORMATS : formats;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // With no handler, the frame is dropped and no new one is requested, so a delivered result
        // pauses scanning.
        if (resultHandler == null) {
            return;
        }

        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            int width = size.width;
            int height = size.height;

            int rotationCount;
            if (DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                rotationCount = this.getRotationCount();
                // An odd count means a quarter or three-quarter turn, which swaps the frame's
                // sides; the width and height passed on below are the turned ones, e.g. a 1280x720
                // frame becomes 720 wide and 1280 high.
                if (rotationCount == 1 || rotationCount == 3) {
                    int tmp = width;
                    width = height;
                    height = tmp;
                }

                // Rotate the preview frame by 90 degrees per rotation step
                Camera.Size previewSize = camera.getParameters().getPreviewSize();
                int previewWidth = previewSize.width;
                int previewHeight = previewSize.height;
                int rotations = getRotationCount();
                if (rotations == 1 || rotations == 3) {
                    // Each pass turns the luminance plane a quarter turn clockwise: source pixel
                    // (x, y) lands in row x, column previewHeight-1-y of a frame previewHeight
                    // wide. In a 4x2 frame, (0,0) goes to index 1 and (3,1) to index 6. Only the
                    // first width*height bytes are written; the chroma bytes stay zero, which the
                    // luminance source does not read. Three passes give a three-quarter turn.
                    for (int i = 0; i < rotations; i++) {
                        byte[] rotatedData = new byte[data.length];
                        for (int y = 0; y < previewHeight; y++) {
                            for (int x = 0; x < previewWidth; x++) {
                                rotatedData[x * previewHeight + previewHeight - y - 1] = data[y * previewWidth + x];
                            }
                        }
                        // The sides swap after each pass so the next pass indexes the already
                        // turned frame.
                        data = rotatedData;
                        int tmp = previewHeight;
                        previewHeight = previewWidth;
                        previewWidth = tmp;
                    }
                }
            }

            // A null source, from no framing rect yet or a crop that did not fit, leaves bitmap
            // and result null, which falls through to requesting the next frame.
            PlanarYUVLuminanceSource source = buildLuminanceSource(data, width, height);

            BinaryBitmap bitmap = null;
            if (source != null) {
                bitmap = new BinaryBitmap(new HybridBinarizer(source));
            }

            Result rawResult = null;
            if (bitmap != null) {
                try {
                    // decodeWithState uses the hints set in initReader instead of taking them per
                    // call; reset clears the reader's state between attempts.
                    rawResult = reader.decodeWithState(bitmap);
                } catch (ReaderException | NullPointerException | ArrayIndexOutOfBoundsException e) {
                    // retried below with the inverted image
                } finally {
                    reader.reset();
                }

                if (rawResult == null) {
                    // Same crop with light and dark swapped, so codes printed light on a dark
                    // background can still be found.
                    InvertedLuminanceSource invertedSource = new InvertedLuminanceSource(source);
                    bitmap = new BinaryBitmap(new HybridBinarizer(invertedSource));
                    try {
                        rawResult = reader.decodeWithState(bitmap);
                    } catch (NotFoundException | NullPointerException | ArrayIndexOutOfBoundsException e) {
                        // no barcode in this frame; the next one is asked for below
                    } finally {
                        reader.reset();
                    }
                }
            }

            final Result finalRawResult = rawResult;
            if (finalRawResult != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Taking the handler and clearing the field before stopping the preview
                        // reports the hit only once; frames already on their way see a null
                        // handler and return early. The null check covers the field being cleared
                        // between posting and running.
                        ResultHandler tmpResultHandler = resultHandler;
                        resultHandler = null;

                        stopCameraPreview();
                        if (tmpResultHandler != null) {
                            tmpResultHandler.handleResult(finalRawResult);
                        }
                    }
                });
            } else {
                // One-shot: exactly one more frame is delivered, so frames do not pile up while
                // this one is decoded.
                camera.setOneShotPreviewCallback(this);
            }
        } catch (RuntimeException e) {
            Log.e("ZXingScannerView", e.toString(), e);
        }
    }

    /**
     * Rebuilds the reader at once; passing null goes back to ALL_FORMATS.
     */
    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
        this.initReader();
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /** Scans again after a hit, reporting to the given handler. */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        // Installed before resuming so the first new frame already has a handler to report to.
        this.resultHandler = resultHandler;
        super.resumeCameraPreview();
    }

    /**
     * Called on the main thread with the decoded result, after the preview has been stopped;
     * scanning goes on only after resumeCameraPreview.
     */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }
}
