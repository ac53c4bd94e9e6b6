/*
 * Photographs a VIN with the device's camera app and shows the text read from the photo. onCreate
 * builds the result layout by hand and forces light mode. It then does one of three things: waits
 * for a photo already in progress, launches the camera when permission is granted, or asks the
 * user to open settings. launchCamera reserves a MediaStore row, marks the photo as pending and
 * hands that uri to the camera, whose result goes to CameraImageResultCallback. showResult
 * displays recognized text or reports that none was found, and extractVin pulls a 17-character
 * VIN-shaped run out of raw text.
 */
package com.dalralix.vincheck.activities

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatDelegate
import app.vin.listeners2.BackClickListener
import app.vin.listeners2.CameraCloseListener
import app.vin.listeners2.CameraImageResultCallback
import app.vin.listeners2.ClearInputClickListener2
import app.vin.listeners2.OpenSettingsClickListener
import app.vin.listeners2.VinSubmitClickListener
import app.viewbinding.CorrectResultBinding
import app.viewbinding.ProgressBinding
import app.viewbinding.ScanResultBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalralix.vincheck.R
import com.dalralix.vincheck.models.GoogleProgressBar

class CameraVinReadActivity : AppCompatActivity() {

    /**
     * Built by hand in onCreate from the views found in the inflated layout.
     */
    lateinit var _binding: ScanResultBinding
    /**
     * Assigned in launchCamera or restored from saved state; as with any lateinit, reading it
     * before either happens throws.
     */
    lateinit var imageUri: Uri
    /** True while the camera app is out writing to imageUri, which a recreated screen then keeps. */
    @JvmField
    var photoPending = false
    /**
     * Registered at construction; the camera app's result is delivered to
     * CameraImageResultCallback.
     */
    var cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CameraImageResultCallback(this))

    /**
     * Both the back button and the toolbar's up arrow, through onSupportNavigateUp, close the
     * screen this way.
     */
    override fun onBackPressed() {
        finish()
        ScreenCloseNotifier.notifyClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces light mode for this screen only, whatever app-wide night mode MainActivity set.
        delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        FirebaseAnalytics.getInstance(this).logEvent("camera_ml_run", null)

        // Inflated with no parent so the root can be passed straight to setContentView.
        val view = layoutInflater.inflate(R.layout.activity_camera_vin_read, null, false)
        // Holds the id currently being looked up, so the exception at the end names the first view
        // that was not found.
        var missingId = R.id.included_is_result_correct
        val includedIsResultCorrect = view.findViewById<View>(R.id.included_is_result_correct)
        if (includedIsResultCorrect != null) {
            val correctResultBinding = CorrectResultBinding.bind(includedIsResultCorrect)
            missingId = R.id.included_progress_bar
            val includedProgressBar = view.findViewById<View>(R.id.included_progress_bar)
            if (includedProgressBar != null) {
                val progressBinding = ProgressBinding.bind(includedProgressBar)
                missingId = R.id.iv_result
                val ivResult = view.findViewById<ImageView>(R.id.iv_result)
                if (ivResult != null) {
                    missingId = R.id.next
                    val next = view.findViewById<Button>(R.id.next)
                    if (next != null) {
                        missingId = R.id.try_again
                        val tryAgain = view.findViewById<Button>(R.id.try_again)
                        if (tryAgain != null) {
                            // The cast expects a ConstraintLayout root; any other root type fails
                            // here with ClassCastException.
                            val root = view as ConstraintLayout
                            _binding = ScanResultBinding(root, correctResultBinding, progressBinding, ivResult, next, tryAgain)
                            setContentView(root)
                            // The progress bar runs until showResult hides its container.
                            GoogleProgressBar.start(this, _binding.progress.progressBar)

                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
                            title = ""

                            // The camera opens at once only when permission is already granted;
                            // otherwise the dialog offers settings or closes the screen. Recreated
                            // while the camera app is out, the screen waits for its photo instead.
                            val pendingUri = savedInstanceState?.getParcelable<Uri>("image_uri")
                            if (pendingUri != null) {
                                imageUri = pendingUri
                            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                launchCamera()
                            } else {
                                val dialog = MaterialAlertDialogBuilder(this).apply {
                                    setMessage("Needs permission to work with the camera!")
                                    setPositiveButton("OK", OpenSettingsClickListener(this, this@CameraVinReadActivity))
                                    setNegativeButton("Cancel", CameraCloseListener(this@CameraVinReadActivity))
                                }.create()
                                dialog.show()
                            }
                            // Returning here skips the exception, which is reached only when one
                            // of the lookups returned null.
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only while a photo is pending. launchCamera assigns imageUri before setting the
        // flag, so the lateinit read here always finds a value.
        if (photoPending) outState.putParcelable("image_uri", imageUri)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        // Joins digits split by spaces, finds a VIN-shaped run and turns a leading I into 1
        fun extractVin(input: String): String? {
            // A space is removed only when it follows a digit. For example, "A00 43 52" becomes
            // "A004352", while a space after a letter stays.
            val joined = input.replace(Regex("(\\d) "), "$1")

            return Regex("\\b[\\w\\d]\\w\\w[\\w\\d]{10}\\d\\d\\d\\d").find(joined)?.value?.trim()
                ?.replace(Regex("^[Ii]", RegexOption.UNIX_LINES), "1")
        }
    }

    /**
     * Always hides the progress indicator. Non-null text fills an editable field and wires the
     * retry and confirm buttons; null shows the icon and a "not recognized" toast instead.
     */
    fun showResult(text: String?) {
        _binding.progress.container.visibility = View.GONE
        if (text != null) {
            _binding.buttons.root.visibility = View.VISIBLE
            _binding.buttons.resultInput.text = Editable.Factory.getInstance().newEditable(text)
            _binding.buttons.retryButton.setOnClickListener(ClearInputClickListener2(this))
            _binding.buttons.confirmButton.setOnClickListener(VinSubmitClickListener(this))
        } else {
            _binding.progress.container.visibility = View.GONE
            _binding.icon.visibility = View.VISIBLE
            Toast.makeText(this, getString(R.string.text_not_recognized), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Instance wrapper so code holding the activity can call the companion's extractVin.
     */
    fun extractVin(input: String): String? = Companion.extractVin(input)

    fun showErrorDialog() {
        // The dialog is shown as soon as it is built, and its single Ok button is handled by
        // BackClickListener.
        AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.error))
            setMessage(getString(R.string.error_inflate_text))
            setIcon(android.R.drawable.ic_dialog_info)
            setPositiveButton("Ok", BackClickListener(this@CameraVinReadActivity))
            show()
        }
    }

    fun launchCamera() {
        // Inserting a row first gives the camera a content uri to write the full-size photo into;
        // the !! throws NullPointerException if the insert returns null.
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "MyPicture")
        values.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on " + System.currentTimeMillis())
        imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // Set before launching, so a recreation while the camera app is in front saves imageUri
        // and the new screen waits for the photo.
        photoPending = true
        cameraLauncher.launch(intent, null)
    }

}
