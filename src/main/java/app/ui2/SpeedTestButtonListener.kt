package app.ui2

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.binding.FragmentCatBinding
import app.binding.SpeedTestBinding
import app.callback.ActionCallback
import app.category.CategoryFragment2
import app.runner.TaskRunner
import app.ui.adapters.BackdropPagerAdapter
import app.ui.adapters.CatchUpAdapter2
import app.ui.adapters.PlaylistAdapter
import com.velbevel.devplayer.activities.SpeedTestActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import java.text.DecimalFormat
import speedtest.SpeedTestState

/**
 * Click listener whose action is chosen by [kind]: 0 starts the speed test, 1 the backdrop's info,
 * 2 a catch-up date, 4 a playlist category, 5 opens the speed test from the category screen,
 * 6 the sleep-timer minus button, 7 the "no" button of a confirm dialog.
 */
class SpeedTestButtonListener(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val binding = first as SpeedTestBinding
                val activity = second as SpeedTestActivity
                // The button stays off until the test posts its end (ShowProgressTask kind 1).
                binding.testButton.isEnabled = false
                // A server list that failed to load (or was dropped after "No Connection") is loaded again.
                val state = activity.speedTestThread
                if (state == null || (!state.ready && !state.isAlive)) {
                    activity.speedTestThread = SpeedTestState().apply { start() }
                }
                Thread(TaskRunner(2, activity, DecimalFormat("#.##"))).start()
            }
            1 -> {
                val adapter = first as BackdropPagerAdapter
                adapter.callbacks.onInfoClick(second as StreamDataModel)
            }
            2 -> {
                val adapter = first as CatchUpAdapter2
                adapter.listener.onItemClick((second as String?) ?: "")
            }
            4 -> {
                val adapter = first as PlaylistAdapter
                adapter.listener?.onCategoryClick(second as CategoryModel)
            }
            5 -> {
                val fragment = second as CategoryFragment2
                val context = fragment.context ?: return
                context.startActivity(Intent(context, SpeedTestActivity::class.java))
            }
            6 -> {
                val sleepTime = first as kotlin.jvm.internal.Ref.IntRef
                // Take 15 minutes off while above the 15 minute floor.
                if (sleepTime.element > 15) {
                    sleepTime.element = sleepTime.element - 15
                }
                (second as TextView?)?.text = "${sleepTime.element} Min"
            }
            else -> {
                val dialog = first as Dialog
                (second as ActionCallback?)?.onCancel()
                dialog.dismiss()
            }
        }
    }
}
