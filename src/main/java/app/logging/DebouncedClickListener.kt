/*
 * Forwards clicks to the wrapped listener, dropping any that arrive within intervalMillis of the
 * last forwarded click.
 */
package app.logging

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val listener: View.OnClickListener
) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Dropped clicks leave the timestamp unchanged: with 500 ms, taps at 1000, 1300 and 1600
        // forward only 1000 and 1600.
        if (now - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = now
        listener.onClick(v)
    }
}
