/*
 * Stand-in for the device-id part of fingerprint-android (com.fingerprintjs.android:fingerprint is
 * not served here): only the members the app calls. The id is a hash of the device's own data
 * (its Android id and build), so it stays the same for one device and differs between devices.
 */
package com.fingerprintjs.android.fingerprint

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

data class Configuration(val version: Int)

class DeviceIdResult(val deviceId: String)

class Fingerprinter(private val context: Context, private val configuration: Configuration) {
    /**
     * The listener runs at once on the caller's thread here, whereas the library computes the id
     * on a background thread.
     */
    fun getDeviceId(listener: (DeviceIdResult) -> Unit) {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val source = listOf(androidId, Build.MANUFACTURER, Build.MODEL, Build.BOARD, Build.FINGERPRINT, configuration.version)
        val digest = MessageDigest.getInstance("SHA-256").digest(source.joinToString("|").toByteArray())
        listener(DeviceIdResult(digest.take(16).joinToString("") { "%02x".format(it) }))
    }
}

object FingerprinterFactory {
    private var configuration: Configuration? = null
    private var instance: Fingerprinter? = null

    /** The cached fingerprinter, unless it was built with another configuration. */
    @Synchronized
    fun getInstance(context: Context, configuration: Configuration): Fingerprinter {
        if (this.configuration != configuration || instance == null) {
            this.configuration = configuration
            instance = Fingerprinter(context.applicationContext, configuration)
        }
        return instance!!
    }
}
