/*
 * Binds a seek-bar preference like SeekBarPreference, showing and saving min plus progress. It
 * also reports each step to an optional listener and signals it once a touch ends. The listener is
 * read when each event fires, so it can be set or cleared at any time after binding.
 */
package com.brasafen.lampeggiante.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.brasafen.lampeggiante.R

class SeekBarPreferenceForBrightness(
    context: Context,
    attrs: AttributeSet?,
) : androidx.preference.SeekBarPreference(context, attrs) {

    /**
     * Both callbacks run on the seek bar's change events; brightness is already shifted by min.
     */
    interface OnBrightnessChangeListener {
        fun onBrightnessChanged(brightness: Int)
        fun onTrackingStopped()
    }

    var listener: OnBrightnessChangeListener? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val seekBar = holder.findViewById(R.id.seekbar) as SeekBar
        val valueTextView = holder.findViewById(R.id.seekbar_value) as TextView

        // This runs before the change listener is attached, so this initial progress triggers no
        // callback.
        seekBar.progress = getPersistedInt(1) - min
        valueTextView.text = getPersistedInt(1).toString()

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                valueTextView.text = (min + progress).toString()
                // This fires for every progress change, whether or not fromUser is set.
                listener?.onBrightnessChanged(progress + min)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar) {
                val newValue = bar.progress + min
                persistInt(
                    newValue
                )
                // Called after persistInt, so the listener can read the newly saved value.
                listener?.onTrackingStopped()
            }
        })
    }
}
