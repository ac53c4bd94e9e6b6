/*
 * Stand-in for ML Kit's text recognition entry point (com.google.mlkit:text-recognition needs
 * Google Play services or Android native code): hands out the Tesseract-backed TextRecognizer.
 */
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer();
    }
}
