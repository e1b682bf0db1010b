/*
 * Shows the contacts preference screen from R.xml.frag_contacts and wires its "facebook" entry to
 * log a selection and then open Facebook through IntentLauncher. onCreatePreferences sets the
 * activity, launcher and logger, and onActivityCreated later reads the activity to set the action
 * bar title.
 */
package com.brasafen.lampeggiante

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.brasafen.lampeggiante.util.AnalyticsLogger
import com.brasafen.lampeggiante.util.IntentLauncher

/**
 * Fragment that displays different kinds of contacts
 */
class ContactsFragment : PreferenceFragmentCompat() {
    private lateinit var main: Main
    private lateinit var util: IntentLauncher
    private lateinit var analytics: AnalyticsLogger

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.frag_contacts)
        main = requireActivity() as Main
        util = IntentLauncher(main)
        analytics = AnalyticsLogger(main, "FragContacts")

        // If the screen has no "facebook" key, no listener is set; returning true tells the
        // preference framework the click was handled.
        findPreference<Preference>("facebook")?.setOnPreferenceClickListener {
            analytics.logContentSelected("Button", "facebook")
            util.openFacebook()
            true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (main.supportActionBar)?.setTitle(getString(R.string.settings_contacts))
    }
}
