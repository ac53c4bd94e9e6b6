package com.google.mlkit.vision.barcode;

/** Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning, which runs only with Google Play services). */
public class BarcodeScanning {
    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
