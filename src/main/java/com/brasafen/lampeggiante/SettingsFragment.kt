package com.brasafen.lampeggiante

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.brasafen.lampeggiante.util.AnalyticsLogger
import com.brasafen.lampeggiante.util.BrightnessController
import com.brasafen.lampeggiante.util.IntentLauncher
import com.brasafen.lampeggiante.view.SeekBarPreferenceForBrightness

/**
 * Fragment that displays the options available in the app
 */
class SettingsFragment : PreferenceFragmentCompat() {

    private lateinit var main: Main
    private lateinit var util: IntentLauncher
    private lateinit var analytics: AnalyticsLogger
    private lateinit var brightnessControl: BrightnessController

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.frag_settings)
        main = m() as Main
        util = IntentLauncher(main)
        analytics = AnalyticsLogger(main, "FragSettings")
        brightnessControl = BrightnessController(main)

        // The cast assumes the XML declares this key as SeekBarPreferenceForBrightness. Any other
        // type throws ClassCastException.
        findPreference<Preference>("blinker_brightness_custom_level")?.let {
            (it as SeekBarPreferenceForBrightness).setListener(object : SeekBarPreferenceForBrightness.OnBrightnessChangeListener {
                // Each seek bar move applies its value straight away, so the user sees the level
                // while dragging.
                override fun onBrightnessChanged(progress: Int) {
                    brightnessControl.setBrightness(progress)
                }

                // When dragging ends, system brightness comes back, so the settings screen does
                // not keep the preview level.
                override fun onTrackingStopped() {
                    brightnessControl.resetBrightness()
                }
            })
        }
        findPreference<Preference>("pro")?.let {
            // The argument is true only when Main.showAds() returns false.
            it.E0(!Main.showAds())
            // Each listener below returns true so the framework treats the click as handled.
            it.setOnPreferenceClickListener {
                analytics.logContentSelected("Buy pro", "From Settings")
                main.inApp.purchase("versione_pro")
                true
            }
        }
        findPreference<Preference>("help")?.setOnPreferenceClickListener {
            util.openFeedback()
            true
        }
        findPreference<Preference>("contacts")?.setOnPreferenceClickListener {
            util.replaceFragment(ContactsFragment(), true)
            true
        }
        findPreference<Preference>("share")?.setOnPreferenceClickListener {
            analytics.logContentSelected("Button", "share")
            util.shareApp()
            true
        }

    }

    override fun Z(savedInstanceState: Bundle?) {
        super.Z(savedInstanceState)
        (main.supportActionBar)?.w(M(R.string.main_drawer_settings))
    }
}
