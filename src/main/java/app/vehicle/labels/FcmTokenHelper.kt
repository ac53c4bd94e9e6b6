/*
 * Fetches the messaging token asynchronously. Only when the fetch succeeds does it write the
 * token, together with the given device id, into the private "auth" preferences; a failed fetch
 * stores nothing.
 */
package app.vehicle.labels

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/** Keeps this install's messaging token beside the device id it belongs to (prefs "auth"). */
object FcmTokenHelper {
    fun saveDeviceToken(deviceId: String, context: Context) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            context.getSharedPreferences("auth", Context.MODE_PRIVATE).edit()
                .putString("fcm_device_id", deviceId).putString("fcm_token", token).apply()
        }
    }
}
