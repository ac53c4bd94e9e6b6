/*
 * Full-screen gallery over a list of image paths or http URLs. currentIndex is the state shared
 * with the navigation listeners, and updateNavButtons sets button visibility from it. saveImage
 * uses one save function for both sources: a URL is downloaded with Fuel and its result handled
 * back on the UI thread, while a local path is wrapped in a Fuel Response built around the file.
 */
package com.dalralix.vincheck.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.viewbinding.ImageViewerBinding
import app.vin.listeners2.CloseListener
import app.vin.listeners2.NextImageClickListener
import app.vin.listeners2.PermissionResultCallback
import app.vin.listeners2.PreviousImageListener
import app.vin.listeners2.SaveImageErrorFunction
import app.vin.listeners2.SaveImageFunction
import app.vin.listeners2.StoragePermissionClickListener2
import com.dalralix.vincheck.R
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.requests.DefaultBody
import com.github.kittinunf.fuel.httpGet
import java.io.File

/**
 * The auction photos full screen (extras "images", the paths or URLs, and "position", the one to
 * show): previous and next, close, and save to the device's pictures.
 */
class FullImageActivity : AppCompatActivity() {

    lateinit var view: ImageViewerBinding
    lateinit var imgUrls: List<String>
    @JvmField
    var currentIndex = 0
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = ImageViewerBinding.inflate(layoutInflater)
        setContentView(view.root)
        // A missing extra becomes an empty list rather than null.
        imgUrls = intent.getStringArrayListExtra("images").orEmpty()
        // registerForActivityResult must be called before the activity is started, which is why
        // the launcher is set up here in onCreate.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this) as ActivityResultCallback<Boolean>)
        view.btnNext.setOnClickListener(NextImageClickListener(this))
        view.btnPrevious.setOnClickListener(PreviousImageListener(this))
        view.saveButton.setOnClickListener(StoragePermissionClickListener2(this))
        view.root.findViewById<View>(R.id.close_button)?.setOnClickListener(CloseListener(this))
        // "next" from the one before shows the photo at the position
        currentIndex = intent.getIntExtra("position", 0) - 1
        view.btnNext.callOnClick()
    }

    /** Shows each button only where it has a photo to go to. */
    fun updateNavButtons(previous: ImageButton, next: ImageButton) {
        previous.visibility = if (currentIndex > 0) View.VISIBLE else View.INVISIBLE
        // With one photo both tests fail: size 1 and index 0 hide both buttons. INVISIBLE keeps
        // their space in the layout.
        next.visibility = if (currentIndex < imgUrls.size - 1) View.VISIBLE else View.INVISIBLE
    }

    /** Saves the photo shown, downloaded or from its file. */
    fun saveImage() {
        // Hidden first, so a second tap cannot start another save of the same photo.
        view.saveButton.visibility = View.INVISIBLE
        val image = imgUrls[currentIndex]
        // Only this prefix check picks the source. Anything starting with "http", https included,
        // is downloaded, and everything else is read as a file path.
        if (image.startsWith("http")) image.httpGet().responseString { _, response, result ->
            runOnUiThread { result.fold(SaveImageFunction(this, response) as (String) -> Unit, SaveImageErrorFunction(this) as (FuelError) -> Unit) }
        } else SaveImageFunction(this, Response(File(image).toURI().toURL(), body = DefaultBody.from({ File(image).inputStream() }, null))).invoke(image)
    }
}
