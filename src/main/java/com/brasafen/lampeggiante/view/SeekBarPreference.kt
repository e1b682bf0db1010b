/*
 * Shows a stored integer setting on a seek bar with a text label, mapping between the zero-based
 * bar progress and the stored value by adding or subtracting min. The label follows each progress
 * step, but the value is saved only when a touch ends.
 */
package com.brasafen.lampeggiante.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.brasafen.lampeggiante.R

class SeekBarPreference(
    context: Context,
    attrs: AttributeSet?
) : androidx.preference.SeekBarPreference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val seekBar = holder.findViewById(R.id.seekbar) as SeekBar
        val valueTextView = holder.findViewById(R.id.seekbar_value) as TextView

        // When nothing is stored, 1 is used. Example: min 5 and stored 8 give progress 3.
        seekBar.progress = getPersistedInt(1) - min
        valueTextView.text = getPersistedInt(1).toString()

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                valueTextView.text = (progress + min).toString()
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            // Saving only here keeps intermediate drag steps out of storage.
            override fun onStopTrackingTouch(bar: SeekBar) {
                val newValue = bar.progress + min
                persistInt(
                    newValue
                )
            }
        })
    }
}
