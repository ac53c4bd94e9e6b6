/*
 * Scanner screen built on ZXingScannerView. The camera runs only between onResume and onPause.
 * Each decoded barcode fills the correction panel's input and reveals the panel, whose buttons
 * submit or clear the text, and a separate button switches to manual entry.
 */
package com.dalralix.vincheck.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalralix.vincheck.R;
import com.google.zxing.Result;

import app.viewbinding.BarCodeBinding;
import app.vin.listeners2.ClearInputClickListener;
import app.vin.listeners2.ManualEntryClickListener;
import app.vin.listeners2.SubmitVinClickListener;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** The old barcode screen: the camera view scans, and the text read waits in the correction panel. */
public class BarCodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    public BarCodeBinding _binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _binding = BarCodeBinding.inflate(getLayoutInflater());
        setContentView(_binding.getRoot());
        _binding.buttons.confirmButton.setOnClickListener(new SubmitVinClickListener(this));
        _binding.buttons.retryButton.setOnClickListener(new ClearInputClickListener(this));
        findViewById(R.id.btn_enter_manually).setOnClickListener(new ManualEntryClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set before startCamera, so the first decoded frame has somewhere to go.
        _binding.scanner.setResultHandler(this);
        _binding.scanner.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here releases the camera whenever the screen leaves the foreground, and
        // onResume opens it again.
        _binding.scanner.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        // Each new scan overwrites the input, including anything the user has edited there.
        _binding.buttons.resultInput.setText(rawResult.getText());
        _binding.buttons.rootView.setVisibility(View.VISIBLE);
    }
}
