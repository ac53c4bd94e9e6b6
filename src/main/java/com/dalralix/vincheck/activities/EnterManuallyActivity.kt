/*
 * Manual VIN entry screen. It fills the input from the "vin" extra when one is present, submits
 * through one listener, and clears the input when the image is tapped.
 */
package com.dalralix.vincheck.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.vin.listeners2.ClearInputListener
import app.vin.listeners2.VinSubmitClickListener2
import app.viewbinding.VinInputBinding

class EnterManuallyActivity : AppCompatActivity() {

    lateinit var _binding: VinInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = VinInputBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // A VIN read by the scanner or the camera arrives here to be checked before the report.
        intent.getStringExtra("vin")?.let { _binding.input.setText(it) }
        _binding.button.setOnClickListener(VinSubmitClickListener2(this))
        _binding.image.setOnClickListener(ClearInputListener(this))
    }
}
