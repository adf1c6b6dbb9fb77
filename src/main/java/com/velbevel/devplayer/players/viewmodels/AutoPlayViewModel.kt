/*
 * Holds auto-play countdown state and a main-thread handler with at most one tracked pending
 * runnable; clearing the view model cancels that runnable so it cannot fire afterwards.
 */
package com.velbevel.devplayer.players.viewmodels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AutoPlayViewModel : ViewModel() {
    var countdown: Int = 0
    val progress = MutableLiveData<Float>()
    val isCompleted = MutableLiveData<Boolean>()

    var pendingRunnable: Runnable? = null
    val handler: Handler = Handler(Looper.getMainLooper())

    override fun onCleared() {
        stopCountdown()
    }

    fun stopCountdown() {
        pendingRunnable?.let { runnable ->
            handler.removeCallbacks(runnable)
            pendingRunnable = null
        }
    }
}
