/*
 * Saves the time-shift spinner's current text under epg_time_shift each time an item is selected,
 * after recoloring the shown entry.
 */
package app.ui2

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.binding.EpgTimeShiftBinding
import app.storage.AppPrefs

/**
 * Selection listener for the EPG time-shift spinner inside
 * [EpgTimeShiftBinding]. Persists the chosen offset.
 */
class EpgTimeShiftListener(val binding: EpgTimeShiftBinding) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // -1 is opaque white. A null parent or a non-TextView child throws, and the exception is
        // logged so the value is still saved.
        try {
            (parent?.getChildAt(0) as TextView).setTextColor(-1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The item's text is stored, not its position.
        val selectedItem = binding.timeShiftSpinner.selectedItem.toString()
        val editor = AppPrefs.editor
        if (editor != null) {
            editor.putString("epg_time_shift", selectedItem)
            editor.apply()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
