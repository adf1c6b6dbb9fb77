package app.jalmebex

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui2.ClickHandler

/**
 * Offered when an item ends with auto-play next on: shows the next item's title (arguments "title"
 * and "backdrop") with a countdown; at its end, or on play, the listener plays the next item; cancel
 * (ClickHandler kind 17) stops the countdown, tells the listener and dismisses.
 */
class NextEpisodeDialog : DialogFragment() {

    interface NextEpisodeListener {
        fun onPlayNext()
        fun onCancelled()
    }

    @JvmField var listener: NextEpisodeListener? = null
    private var countdownText: TextView? = null

    val playbackTimer: CountDownTimer = object : CountDownTimer(COUNTDOWN_MS, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            countdownText?.text = ((millisUntilFinished + 999) / 1000).toString()
        }

        override fun onFinish() = playNext()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? NextEpisodeListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(context).apply { text = arguments?.getString("title").orEmpty() })
        countdownText = TextView(context).also { layout.addView(it) }
        layout.addView(Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener { playNext() }
        })
        layout.addView(Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener(ClickHandler(17, this@NextEpisodeDialog))
        })
        playbackTimer.start()
        return Dialog(context).apply { setContentView(layout) }
    }

    private fun playNext() {
        playbackTimer.cancel()
        listener?.onPlayNext()
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        playbackTimer.cancel()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_STATE = 0
        private const val COUNTDOWN_MS = 10_000L
    }
}
