/*
 * Builds a `RadioButton` for a `RadioGroup` with white text and the radio selector drawable. Text
 * size is 12 on phones and 16 on tablets, the left margin is 20 pixels, and a focus scale listener
 * is attached.
 */
package app.ui

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.velbevel.zeustvmax.R

object RadioButtonFactory {
    fun createRadioButton(activity: Activity, text: String, id: Int): RadioButton {
        val radioButton = RadioButton(activity)
        radioButton.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
        val drawable = ContextCompat.getDrawable(activity, R.drawable.radio_selector)
        radioButton.setButtonDrawable(drawable)
        // Padding and margins are raw pixel values, not dp.
        radioButton.setPadding(10, 10, 0, 20)
        radioButton.setTextSize(if (!AppUtils.isTablet(activity)) 12.0f else 16.0f)
        radioButton.setText(text)
        // `RadioGroup` reports this id as the checked id, so buttons in one group need distinct
        // ids.
        radioButton.setId(id)
        radioButton.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))

        val layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(20, 0, 0, 0)
        radioButton.layoutParams = layoutParams
        // Receives the button itself, the factor 1.09f and the activity.
        radioButton.onFocusChangeListener = FocusScaleListener(radioButton, 1.09f, activity)
        return radioButton
    }
}
