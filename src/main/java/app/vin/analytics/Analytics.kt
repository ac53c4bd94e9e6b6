/*
 * Stateless helper whose @JvmStatic functions can be called from Java and Kotlin alike. Each call
 * works only on the Context, Activity or View passed in and keeps nothing between calls.
 * @JvmOverloads gives Java callers versions without the optional parameters.
 */
package app.vin.analytics

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's one analytics and utility helper: events, the alert dialog, network and camera checks. */
object Analytics {

    /** Logs a Firebase Analytics event, its params (if any) as String values. */
    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context, name: String, params: Map<String, String>? = null) {
        // A null params map gives a null bundle, not an empty one.
        val bundle = params?.let { Bundle().apply { it.forEach { (key, value) -> putString(key, value) } } }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }

    /** Logs a toggle as one event with a single key=value param. */
    @JvmStatic
    fun logToggle(key: String, value: String, context: Context, event: String) {
        logEvent(context, event, mapOf(key to value))
    }

    /** Stores a switch under its key and answers the touch with the given haptic feedback. */
    @JvmStatic
    fun saveToggle(preferences: SharedPreferences, key: String, isChecked: Boolean, view: View, feedback: Int) {
        // apply() changes the in-memory value at once and writes to disk in the background.
        preferences.edit().putBoolean(key, isChecked).apply()
        // feedback is a HapticFeedbackConstants value, and the system may skip the vibration when
        // haptics are turned off.
        view.performHapticFeedback(feedback)
    }

    /** Shows a simple alert; OK runs onOk (when given) after the dialog closes. */
    @JvmStatic
    @JvmOverloads
    fun showAlert(activity: Activity, title: String? = null, message: String, onOk: (() -> Unit)? = null) {
        AlertDialog.Builder(activity).apply {
            title?.let { setTitle(it) }
            setMessage(message)
            // Only a positive button exists, so dismissing with back or an outside tap closes the
            // dialog without running onOk.
            setPositiveButton("OK") { _, _ -> onOk?.invoke() }
            show()
        }
    }

    /** Calls back with true when the active network reaches the internet. */
    @JvmStatic
    fun checkConnection(context: Context, callback: (Boolean) -> Unit) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no connection, activeNetwork is null and getNetworkCapabilities returns null, which
        // the == true test below turns into false. The callback always runs synchronously, before
        // this method returns.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        callback(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
    }

    /** Output sizes of the back camera's YUV stream, or null when there is no such camera. */
    @JvmStatic
    fun getCameraSizes(context: Context): Array<Size>? {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Takes the first back-facing camera in the system's id order and ignores any other back
        // cameras.
        val id = manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
        } ?: return null
        // Also returns null when the configuration map is missing or YUV_420_888 is not a
        // supported output format.
        return manager.getCameraCharacteristics(id).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(android.graphics.ImageFormat.YUV_420_888)
    }

    /**
     * Plain concatenation with no separators added. For example, base "img/", name "car" and
     * suffix ".png" give "img/car.png".
     */
    @JvmStatic
    fun buildUrl(base: String, name: String, suffix: String): String = base + name + suffix
}
