/* Stand-in for ML Kit's Latin-script recognizer options: the one set the app uses. */
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();
}
