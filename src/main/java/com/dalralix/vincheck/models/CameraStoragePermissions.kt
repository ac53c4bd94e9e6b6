/*
 * success and failure only store callbacks and return the same object for chaining, so both must
 * be called before build. build asks only for permissions still missing; when none are, success
 * runs at once on the calling thread with no dialog. After a request, failure runs if any of the
 * asked permissions came back denied.
 */
package com.dalralix.vincheck.models

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for the camera permission (and storage up to Android 10) and runs success or failure.
 * Must be created before the activity starts, because it registers its launcher.
 */
class CameraStoragePermissions(private val activity: ComponentActivity) {
    private var onSuccess: () -> Unit = {}
    private var onFailure: () -> Unit = {}
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) onSuccess() else onFailure()
    }

    fun success(action: () -> Unit) = apply { onSuccess = action }

    fun failure(action: () -> Unit) = apply { onFailure = action }

    fun build() {
        val wanted = mutableListOf(Manifest.permission.CAMERA)
        // Q is API 29, so storage is requested only up to and including Android 10.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) wanted += Manifest.permission.WRITE_EXTERNAL_STORAGE
        val missing = wanted.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) onSuccess() else launcher.launch(missing.toTypedArray())
    }
}
