/*
 * Builds the settings screen from R.xml.frag_settings and attaches click handlers that log events,
 * start the pro purchase, send feedback, open the contacts screen or share the app. The brightness
 * slider gets a listener that previews each value on screen through BrightnessController and
 * restores system brightness when the drag ends. All helpers are created in onCreatePreferences,
 * before any handler can fire.
 */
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
        main = requireActivity() as Main
        util = IntentLauncher(main)
        analytics = AnalyticsLogger(main, "FragSettings")
        brightnessControl = BrightnessController(main)

        // The cast throws ClassCastException if this key is not declared as a
        // SeekBarPreferenceForBrightness. Progress values go straight to setBrightness, so the
        // slider's range decides which levels are applied.
        findPreference<Preference>("blinker_brightness_custom_level")?.let {
            (it as SeekBarPreferenceForBrightness).listener = object : SeekBarPreferenceForBrightness.OnBrightnessChangeListener {
                override fun onBrightnessChanged(progress: Int) {
                    brightnessControl.setBrightness(progress)
                }

                override fun onTrackingStopped() {
                    brightnessControl.resetBrightness()
                }
            }
        }
        findPreference<Preference>("pro")?.let {
            // The argument is true only when Main.getShowAds() returns false.
            it.setVisible(!Main.getShowAds())
            it.setOnPreferenceClickListener {
                analytics.logContentSelected("Buy pro", "From Settings")
                // Starts the in-app purchase for the "versione_pro" product through the activity's
                // inApp object. The analytics event is logged before this call.
                main.inApp.launchPurchaseFlow("versione_pro")
                true
            }
        }
        findPreference<Preference>("help")?.setOnPreferenceClickListener {
            util.sendFeedback()
            true
        }
        findPreference<Preference>("contacts")?.setOnPreferenceClickListener {
            // Opens ContactsFragment through IntentLauncher.replaceFragment. Returning true marks
            // the click as handled.
            IntentLauncher.replaceFragment(util, ContactsFragment(), true, null, false, null, false, 0, 0, 252, null)
            true
        }
        findPreference<Preference>("share")?.setOnPreferenceClickListener {
            analytics.logContentSelected("Button", "share")
            util.shareApp()
            true
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (main.supportActionBar)?.setTitle(getString(R.string.main_drawer_settings))
    }
}
