/*
 * Builds and shows the player's dialogs: a yes/no confirmation, a jump-to-minute entry, a sleep
 * timer picker in 15 minute steps and a playback speed picker with a remember-for-session
 * checkbox. The jump, sleep and speed dialogs start from createDialog, then set button texts, wire
 * listeners, add focus highlighting, stretch the window to full screen and show it. Each picker
 * keeps its value in a Ref shared by the plus, minus and confirm listeners, so the value confirmed
 * is the last one displayed. Results leave only through the callbacks passed in, while cancel
 * buttons only dismiss.
 */
package app.player.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import app.logging.setGoneIf
import app.ui.AppUtils
import app.ui.ButtonFocusListener
import app.callback.ActionCallback
import callbacks.JumpTimeCallback
import callbacks.SleepTimeCallback
import callbacks.SpeedDefaultsCallback
import com.velbevel.zeustvmax.R
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

/**
 * Creates and manages various dialogs used in the player.
 */
class DialogFactory {
    companion object {

    // ----------------------------------------------------------------
    // Base Dialog & Theme Application
    // ----------------------------------------------------------------

    /**
     * Creates a standard dialog with a custom view.
     */
    @JvmStatic
    fun createDialog(
        context: Context,
        @androidx.annotation.LayoutRes layout: Int
    ): Dialog {
        // The returned dialog is configured but not shown; callers find its views, wire them and
        // call show() themselves.
        return Dialog(context).apply {
            // Has to run before setContentView, since Android rejects window feature requests once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layout)
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    @JvmStatic
    fun applyFocusHighlight(button: Button?, context: Context) {
        // A null button is skipped, so callers can pass findViewById results without checking
        // them.
        button?.apply {
            onFocusChangeListener = ButtonFocusListener(
                this,
                context,
                false
            )
        }
    }

    // ----------------------------------------------------------------
    // Alert / Confirmation Dialog
    // ----------------------------------------------------------------

    @JvmStatic
    fun showConfirmationDialog(
        context: Context,
        msg: String?,
        callback: ActionCallback
    ) {
        // Any exception while building or showing the dialog is printed and swallowed, so the
        // caller gets neither a dialog nor a callback.
        try {
            val dialog = Dialog(context).apply {
                window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.confirmation_dialog)
                
                val contentWindow = window
                setCanceledOnTouchOutside(false)

                // Views are only wired and the dialog only shown when it has a window; without one
                // nothing appears and the callback never fires.
                if (contentWindow != null) {
                    val desc = findViewById<TextView>(R.id.tvDescription)
                    val tvTitle = findViewById<TextView>(R.id.tvTitle)

                    if ("".isNotEmpty() && tvTitle != null) tvTitle.text = ""
                    // A null or empty message keeps whatever description text the layout supplies.
                    if (!msg.isNullOrEmpty() && desc != null) desc.text = msg

                    val yes = findViewById<Button>(R.id.btn_yes)
                    yes.setOnClickListener {
                        // Only the yes button reaches the callback, which is called before the
                        // dialog is dismissed.
                        callback.onConfirm()
                        dismiss()
                    }

                    val no = findViewById<Button>(R.id.btn_no)
                    // The no button just closes the dialog; the callback is not told about a
                    // refusal.
                    no.setOnClickListener(DismissClickListener(this, 0))

                    yes.onFocusChangeListener = ButtonFocusListener(yes, context, false)
                    no.onFocusChangeListener = ButtonFocusListener(no, context, false)

                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ----------------------------------------------------------------
    // Jump Time Dialog
    // ----------------------------------------------------------------

    @JvmStatic
    fun showJumpTimeDialog(
        context: Context,
        callback: JumpTimeCallback
    ) {
        val dialog = createDialog(context, R.layout.jump_time_dialog)

        val editText = dialog.findViewById<EditText>(R.id.jumpEditText)
        val buttonYes = dialog.findViewById<Button>(R.id.buttonPositive)
        val buttonCancel = dialog.findViewById<Button>(R.id.buttonNegative)

        buttonYes?.text = context.getString(R.string.ok)
        buttonCancel?.text = context.getString(R.string.cancel)
        // Cancelling only closes the dialog and never calls the callback.
        buttonCancel?.setOnClickListener(DismissClickListener(dialog, 2))
        // The typed minutes become the position to jump to, in milliseconds.
        buttonYes?.setOnClickListener {
            // For example, 5 typed minutes are reported as 5 * 60 * 1000 = 300000 ms.
            callback.onPositionSelected(AppUtils.parseMinutes(editText?.text?.toString()) * 60 * 1000)
            dialog.dismiss()
        }

        applyFocusHighlight(buttonYes, context)
        applyFocusHighlight(buttonCancel, context)

        // Stretches the window to fill the screen in both directions; createDialog itself leaves
        // the size alone.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    // ----------------------------------------------------------------
    // Speed Dialog (Basic)
    // ----------------------------------------------------------------

    @JvmStatic
    fun showSpeedDialog(
        context: Context,
        callback: SleepTimeCallback
    ) {
        // Shared with the button listeners, which change it in place
        val speed = Ref.IntRef()
        // The timer opens at 15 minutes, the lowest value the minus button allows.
        speed.element = 15

        val dialog = createDialog(context, R.layout.speed_dialog)

        val buttonMinus = dialog.findViewById<AppCompatImageButton>(R.id.minusBtn)
        val buttonPlus  = dialog.findViewById<AppCompatImageButton>(R.id.plusBtn)
        val textView    = dialog.findViewById<TextView>(R.id.speedText)
        val checkBox    = dialog.findViewById<CheckBox>(R.id.speedCheckBox)

        // The speed layout's checkbox has no role in the sleep timer, and this dialog never reads
        // it.
        checkBox.setGoneIf(true)

        val buttonYes = dialog.findViewById<Button>(R.id.buttonPositive)
        val buttonCancel = dialog.findViewById<Button>(R.id.buttonNegative)

        buttonYes?.text = context.getString(R.string.ok)
        buttonCancel?.text = context.getString(R.string.cancel)
        buttonCancel?.setOnClickListener(DismissClickListener(dialog, 0))

        textView?.text = "${speed.element} Min"
        // The ref is read at click time, so the minutes shown are the ones reported.
        buttonYes?.setOnClickListener {
            callback.onSleepTimeSelected(speed.element)
            dialog.dismiss()
        }

        applyFocusHighlight(buttonYes, context)
        applyFocusHighlight(buttonCancel, context)

        // Take 15 minutes off while above the 15 minute minimum.
        buttonMinus?.setOnClickListener {
            // From 30 a press gives 15; at 15 it stays 15 and only the text is redrawn. Starting
            // at 15 with steps of 15 keeps every value a multiple of 15.
            if (speed.element > 15) {
                speed.element = speed.element - 15
            }
            textView?.text = "${speed.element} Min"
        }
        // Add 15 minutes while below the 120 minute limit.
        buttonPlus?.setOnClickListener {
            // From 105 a press gives 120; at 120 the check fails and the value stays, so the timer
            // has eight possible values from 15 to 120.
            if (speed.element < 120) {
                speed.element = speed.element + 15
            }
            textView?.text = "${speed.element} Min"
        }

        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    // ----------------------------------------------------------------
    // Speed Dialog (With Defaults)
    // ----------------------------------------------------------------

    @JvmStatic
    fun showSpeedDialogWithDefaults(
        context: Context,
        shouldRememberSpeedForSession: Boolean,
        defaultSpeed: Float,
        callback: SpeedDefaultsCallback
    ) {
        // Shared with the button and checkbox listeners, which change them in place
        val speed = Ref.FloatRef()
        // The starting speed is taken as given, even outside the range the buttons step through.
        speed.element = defaultSpeed
        val isSessionSetToDefault = Ref.BooleanRef()
        // Mirrors the checkbox and starts from the caller's remembered setting.
        isSessionSetToDefault.element = shouldRememberSpeedForSession

        val dialog = createDialog(context, R.layout.speed_dialog)

        val buttonMinus = dialog.findViewById<AppCompatImageButton>(R.id.minusBtn)
        val buttonPlus  = dialog.findViewById<AppCompatImageButton>(R.id.plusBtn)
        val textView    = dialog.findViewById<TextView>(R.id.speedText)
        val checkBox    = dialog.findViewById<CheckBox>(R.id.speedCheckBox)

        val buttonYes = dialog.findViewById<Button>(R.id.buttonPositive)
        val buttonCancel = dialog.findViewById<Button>(R.id.buttonNegative)

        buttonYes?.text = context.getString(R.string.ok)
        buttonCancel?.text = context.getString(R.string.cancel)
        // Cancel only closes the dialog; neither the changed speed nor the checkbox state reaches
        // the callback.
        buttonCancel?.setOnClickListener(DismissClickListener(dialog, 1))

        // The listener gets the Ref objects rather than their current values, so it sees every
        // later change made by the buttons and the checkbox.
        buttonYes?.setOnClickListener(
            SpeedConfirmListener(callback, isSessionSetToDefault, speed, dialog)
        )

        applyFocusHighlight(buttonYes, context)
        applyFocusHighlight(buttonCancel, context)

        // "#.##" keeps at most two decimals and drops trailing zeros, so 1.0 shows as "1 X", and
        // the small error from repeated 0.1f steps stays hidden, e.g. 1.1000000238 shows as "1.1
        // X".
        val speedString = "${DecimalFormat("#.##").format(speed.element)} X"
        textView?.text = speedString

        // Steps of 0.1 between about 0.1 and 3.0.
        buttonMinus?.setOnClickListener {
            // The test is against 0.2f, so a value a little above 0.2 after float steps still
            // drops once more, ending near 0.1.
            if (speed.element > 0.2f) {
                speed.element = speed.element - 0.1f
            }
            textView?.text = "${DecimalFormat("#.##").format(speed.element)} X"
        }
        buttonPlus?.setOnClickListener {
            // A value of 2.9 or less gains 0.1, so 2.9 reaches about 3.0; anything above 2.9 stays
            // unchanged.
            if (speed.element <= 2.9f) {
                speed.element = speed.element + 0.1f
            }
            textView?.text = "${DecimalFormat("#.##").format(speed.element)} X"
        }

        checkBox?.apply {
            isChecked = isSessionSetToDefault.element
            // A CheckBox toggles before its click listener runs, so isChecked here is already the
            // new state.
            setOnClickListener { isSessionSetToDefault.element = isChecked }
        }

        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}
}
