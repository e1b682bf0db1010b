/*
 * Hosts the main blinking screen: a BrightnessController is built in onCreateView and a
 * BlinkerController in onViewCreated, and both are driven by the resume and pause callbacks.
 * onResume starts blinking and applies the brightness chosen in the shared preferences, and
 * onPause undoes both, so the two callbacks must stay paired. The menu button opens the navigation
 * drawer held by the Main activity.
 */
package com.brasafen.lampeggiante

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.brasafen.lampeggiante.util.AnalyticsLogger
import com.brasafen.lampeggiante.util.BrightnessController

class HomeFragment : Fragment() {
    lateinit var main: Main
    private lateinit var lightControl: BlinkerController
    private lateinit var brightnessControl: BrightnessController

    /**
     * lightControl is only set in onViewCreated, so onResume must not run before the view exists, or the
     * lateinit access throws.
     */
    override fun onResume() {
        super.onResume()
        lightControl.start()
        updateBrightness()
    }

    override fun onPause() {
        super.onPause()
        // This undoes what onResume started: blinking stops and the screen goes back to system
        // brightness.
        lightControl.stop()
        brightnessControl.resetBrightness()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click first notifies main.menuHandler and then opens the drawer. The DrawerLayout
        // and NavigationView are looked up in the activity, not in this fragment's view.
        requireView().findViewById<ImageView>(ViewIds.menuButton).setOnClickListener {
            main.menuHandler.onMenuClick()
            main.findViewById<DrawerLayout>(ViewIds.drawerLayout)
                    .openDrawer(main.findViewById<NavigationView>(ViewIds.drawerNavigation))
        }
        lightControl = BlinkerController(this)
    }

    /**
     * Looks the id up in the fragment's root view on every call. requireView throws
     * IllegalStateException when the view does not exist yet or has been destroyed.
     */
    fun findCachedView(id: Int): View = requireView().findViewById<View>(id)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (main.supportActionBar)?.setTitle(getString(R.string.app_name))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.frag_home, container, false)
        // main is set here, before onViewCreated and onActivityCreated, which both read it.
        main = requireActivity() as Main
        AnalyticsLogger(main, "FragHome")
        brightnessControl = BrightnessController(main)
        return v
    }

    private fun updateBrightness() {
        // The first true branch wins, and "blinker_brightness_max" defaults to true, so the system
        // and custom settings are read only once max is off. Example: max false, system false and
        // no saved level gives setBrightness(100).
        when {
            main.pref.getBoolean("blinker_brightness_max", true) -> {
                brightnessControl.setMaxBrightness()
            }
            main.pref.getBoolean("blinker_brightness_custom_system", false) -> {
                brightnessControl.resetBrightness()
            }
            else -> {
                brightnessControl.setBrightness(main.pref.getInt("blinker_brightness_custom_level", 100))
            }
        }
    }
}
