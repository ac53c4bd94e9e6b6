/*
 * Settings screen where eight switches each mirror one boolean key in the private "settings"
 * preferences file, and the subtitle text takes clicks. onCreate inflates and binds the layout,
 * then opens the preferences. For each switch it then sets the stored state before attaching that
 * switch's listener. Every listener is handed this activity.
 */
package com.dalralix.vincheck.activities

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.SettingsBinding
import app.vin.listeners2.AuctionsToggleListener
import app.vin.listeners2.AutofocusToggleListener
import app.vin.listeners2.BeepToggleListener
import app.vin.listeners2.DarkThemeToggleListener
import app.vin.listeners2.HelpLinkClickListener
import app.vin.listeners2.ReaderBetaToggleListener
import app.vin.listeners2.ScanBetaToggleListener
import app.vin.listeners2.TapFocusToggleListener
import app.vin.listeners2.VibrationToggleListener
import com.dalralix.vincheck.R
import com.google.android.material.switchmaterial.SwitchMaterial

class SettingsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_settings, null, false) as ConstraintLayout
        // Each !! throws NullPointerException when the layout lacks that id, so a renamed view
        // fails the screen at start rather than later.
        val binding = SettingsBinding(root, root.findViewById(R.id.switch_one)!!, root.findViewById(R.id.switch_two)!!,
            root.findViewById(R.id.switch_three)!!, root.findViewById(R.id.switch_four)!!, root.findViewById(R.id.switch_five)!!,
            root.findViewById(R.id.switch_six)!!, root.findViewById(R.id.switch_seven)!!, root.findViewById(R.id.switch_eight)!!,
            root.findViewById(R.id.title_text)!!, root.findViewById(R.id.subtitle_text)!!)
        setContentView(binding.root)
        // MainActivityTest writes this same file name and the keys beep_enabled, vin_scan_beta and
        // vin_read_beta to steer MainActivity.
        sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE)

        // Each switch shows its stored value, with the default its key's readers use, before it listens.
        fun bind(switch: SwitchMaterial, key: String, default: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
            // The state is set before the listener is attached, so this first assignment fires
            // nothing. A key that was never written shows the default: with no "autofocus" entry,
            // that switch appears checked.
            switch.isChecked = sharedPreferences.getBoolean(key, default)
            switch.setOnCheckedChangeListener(listener)
        }
        // Only dark theme defaults to off; the other seven read as on when unset.
        bind(binding.switchOne, "darkTheme", false, DarkThemeToggleListener(this))
        bind(binding.switchTwo, "beep_enabled", true, BeepToggleListener(this))
        bind(binding.switchThree, "vibration_enabled", true, VibrationToggleListener(this))
        bind(binding.switchFour, "vin_scan_beta", true, ScanBetaToggleListener(this))
        bind(binding.switchFive, "vin_read_beta", true, ReaderBetaToggleListener(this))
        bind(binding.switchSix, "tap_to_focus", true, TapFocusToggleListener(this))
        bind(binding.switchSeven, "autofocus", true, AutofocusToggleListener(this))
        bind(binding.switchEight, "auctions_enabled", true, AuctionsToggleListener(this))
        binding.subtitleText.setOnClickListener(HelpLinkClickListener(this))
    }
}
