package app.player.ui

import android.app.Dialog
import android.view.View
import callbacks.SpeedDefaultsCallback
import kotlin.jvm.internal.Ref

/** OK of the speed dialog: hands over the "remember for session" flag and the speed, then closes. */
class SpeedConfirmListener(
    private val callback: SpeedDefaultsCallback,
    private val isSessionSetToDefault: Ref.BooleanRef,
    private val speed: Ref.FloatRef,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.onSpeedSelected(isSessionSetToDefault.element, speed.element)
        dialog.dismiss()
    }
}
