package com.velbevel.devplayer.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * One link of the start-up chain AppActivity enqueues (P4, then P3, then P5Json). The tree keeps
 * no trace of its work, so it only lets the chain go on.
 */
class P5Json(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    override fun doWork(): Result = Result.success()
}
