/*
 * Runs the app's start screen: onCreate inflates the layout, sets the night mode from the saved
 * darkTheme setting, subscribes to push topics, sets remote-config defaults and fetch settings,
 * and wires the scan, read and manual cards to click listeners. Each onResume then fingerprints
 * the device, records its id, picks a screen state from the remote ban string, and compares a
 * built-in version number with the remote one to show either the update prompt or the content.
 * launchTargetActivity starts whatever class targetActivity holds and sends the result to
 * VinScanResultHandler.
 */
package com.dalralix.vincheck

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import app.vin.analytics.Analytics
import app.vin.listeners.CameraPermissionResultHandler
import app.vin.listeners.EnterManuallyClickListener
import app.vin.listeners.PlayStoreOpenClickListener
import app.vin.listeners.RemoteConfigFetchListener
import app.vin.listeners.ShowContentRunnable
import app.vin.listeners.ShowFallbackRunnable
import app.vin.listeners.ShowLoadingRunnable
import app.vin.listeners.ShowPreviewRunnable
import app.vin.listeners.VinReadClickListener
import app.vin.listeners.VinScanClickListener
import app.vin.listeners.VinScanResultHandler
import app.vehicle.labels.FcmTokenHelper
import app.ui.MenuActivity
import app.viewbinding.MainBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.dalralix.vincheck.models.CameraStoragePermissions
import com.fingerprintjs.android.fingerprint.Configuration
import com.fingerprintjs.android.fingerprint.DeviceIdResult
import com.fingerprintjs.android.fingerprint.FingerprinterFactory

class MainActivity : MenuActivity() {

    /**
     * Set in onCreate, but an OutOfMemoryError during inflation is caught there and leaves it
     * unset, which is why onResume checks isInitialized first.
     */
    lateinit var _binding: MainBinding
    /**
     * The activity class that launchTargetActivity starts; while it is null, that call does
     * nothing.
     */
    @JvmField
    var targetActivity: Class<*>? = null
    lateinit var permissions: CameraStoragePermissions
    /**
     * Created in onCreate and released in onDestroy; MediaPlayer.create returns null when the
     * sound cannot be prepared, so every use must null-check it.
     */
    @JvmField
    var beepPlayer: MediaPlayer? = null

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * activity-result API requires.
     */
    private var intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VinScanResultHandler(this))

    /**
     * Public so code outside this class can request the camera permission; the grant or denial
     * goes to CameraPermissionResultHandler.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), CameraPermissionResultHandler(this)
    )

    /**
     * Hides the camera-read card when the device reports no camera ids. If the query throws, the
     * card is hidden as well and the exception goes to Crashlytics instead of escaping.
     */
    fun hideCameraIfUnavailable() {
        try {
            val manager = getSystemService(CAMERA_SERVICE) as CameraManager
            val cameraIds = manager.cameraIdList
            if (cameraIds.isEmpty()) {
                _binding.vinCard.visibility = View.GONE
            }
        } catch (e: Exception) {
            _binding.vinCard.visibility = View.GONE
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The device id arrives asynchronously, so everything inside the lambda runs later, after this
     * method has returned.
     */
    fun authenticateDevice() {
        val analytics = FirebaseAnalytics.getInstance(this)
        val context: Context = applicationContext

        // Reuse the cached fingerprinter unless it was built with another configuration
        val fingerprinter = FingerprinterFactory.getInstance(context, Configuration(3))

        val authPrefs = getSharedPreferences("auth", Context.MODE_PRIVATE)
        // Read before the fingerprint request so the callback can compare the fresh id with the
        // one stored on a previous run.
        val oldDeviceId = authPrefs.getString("device_id", null)
        // Shared by every analytics event logged in the callback, so each event carries the device
        // id.
        val params = Bundle()
        fingerprinter.getDeviceId { result: DeviceIdResult ->
            params.putString("device_id", result.deviceId)
            try {
                FcmTokenHelper.saveDeviceToken(result.deviceId, this@MainActivity)
                FirebaseCrashlytics.getInstance().setCustomKey("device_id", result.deviceId)
                val blockedIds = FirebaseRemoteConfig.getInstance().getString("vin_decoder_ban")
                // The id is searched for anywhere in the remote string, so any occurrence of it as
                // text counts as a match.
                if (blockedIds.contains(result.deviceId)) {
                    // Views are changed through runOnUiThread so the runnables run on the main
                    // thread, whatever thread delivers the callback.
                    this@MainActivity.runOnUiThread(ShowPreviewRunnable(this@MainActivity))
                    analytics.logEvent("saw_ban", params)
                } else {
                    this@MainActivity.runOnUiThread(ShowFallbackRunnable(this@MainActivity))
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // On the first run the id is stored and id_set is logged. If the id changed,
            // id_different is logged and the new id overwrites the old one. An unchanged id does
            // nothing.
            if (oldDeviceId == null) {
                authPrefs.edit().putString("device_id", result.deviceId).apply()
                FirebaseAnalytics.getInstance(this@MainActivity).logEvent("id_set", params)
            } else if (oldDeviceId != result.deviceId) {
                FirebaseAnalytics.getInstance(this@MainActivity).logEvent("id_different", params)
                authPrefs.edit().putString("device_id", result.deviceId).apply()
            }
        }
    }

    fun checkVersionUpdate() {

        // This value is compared with the remote vin_version_code. For example, a remote value of
        // 120 shows the update prompt, while 115 or lower shows the content.
        val currentVersion = 115L
        val latestVersion = FirebaseRemoteConfig.getInstance().getLong("vin_version_code")

        // getLong yields 0 for a key with no value, so 0 is treated as unset and the content shows
        // instead of a prompt.
        if (latestVersion != 0L && currentVersion < latestVersion) {
            FirebaseAnalytics.getInstance(this).logEvent("show_need_update", null)
            runOnUiThread(ShowLoadingRunnable(this))
            _binding.needUpdate.updateButton.setOnClickListener(PlayStoreOpenClickListener(this))
        } else {
            runOnUiThread(ShowContentRunnable(this))
        }
    }

    fun launchTargetActivity() {
        // Inside apply the class is the receiver, so this is targetActivity, and this@MainActivity
        // is needed as the launching context.
        targetActivity?.apply {
            val intent = Intent(this@MainActivity, this)
            intentLauncher.launch(intent, null)
        }
    }

    fun subscribeRemoteUpdateTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic("REMOTE_UPDATE")
        FirebaseMessaging.getInstance().subscribeToTopic("REMOTE_UPDATE_VIN")
        FirebaseMessaging.getInstance().subscribeToTopic("REMOTE_CONFIG_PUSH")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only OutOfMemoryError is caught, so a failed inflation leaves _binding unset without
        // closing the activity.
        try {
            super.onCreate(savedInstanceState)
            _binding = MainBinding.inflate(layoutInflater)
            setContentView(_binding.root)

            permissions = CameraStoragePermissions(this)
            beepPlayer = MediaPlayer.create(this, R.raw.beep)
            supportActionBar?.setDisplayShowTitleEnabled(false)

            val prefs = getSharedPreferences("settings", Context.MODE_PRIVATE)
            val isDarkEnabled = prefs.getBoolean("darkTheme", false)

            // A saved dark setting forces night mode. Otherwise Android 10 and later follow the
            // system theme, and older versions stay light.
            if (isDarkEnabled) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                Analytics.logEvent(this, "dark_theme_on")
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            subscribeRemoteUpdateTopics()

            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.setDefaultsAsync(mapOf("show_interstitial_vin" to false))
            remoteConfig.setDefaultsAsync(mapOf("ea_rate_confirmed" to false))
            remoteConfig.setDefaultsAsync(R.xml.remote_default)
            val configSettings = remoteConfigSettings {
                // Fetched values are reused for at least 43200 seconds, twelve hours, before a new
                // fetch goes to the server.
                setMinimumFetchIntervalInSeconds(43200)
            }
            // RemoteConfigFetchListener receives the remote config once the settings have been
            // applied.
            remoteConfig.setConfigSettingsAsync(configSettings)
                .addOnSuccessListener(RemoteConfigFetchListener(remoteConfig, this))

            // Both card listeners get the same settings preferences and the same remote config
            // instance.
            val prefs2 = getSharedPreferences("settings", Context.MODE_PRIVATE)
            _binding.barcodeCard.setOnClickListener(
                VinScanClickListener(
                    this,
                    prefs2,
                    remoteConfig
                )
            )
            _binding.vinCard.setOnClickListener(
                VinReadClickListener(
                    this,
                    prefs2,
                    remoteConfig
                )
            )
            _binding.manualCard.setOnClickListener(EnterManuallyClickListener(this))
            // Must run after _binding is assigned, because it changes the visibility of vinCard.
            hideCameraIfUnavailable()
        } catch (e: OutOfMemoryError) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's native resources when the screen is destroyed.
        beepPlayer?.release()
    }

    override fun onResume() {
        // The device and version checks run on every resume, not only the first, so remote changes
        // take effect when the user returns to the screen.
        if (this::_binding.isInitialized) {
            authenticateDevice()
            checkVersionUpdate()
        }
        super.onResume()
    }

}
