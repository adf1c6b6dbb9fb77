/*
 * Debounces search typing: each text change cancels the pending task and schedules a new
 * TaskRunner on the main thread two seconds later.
 */
package app.category

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import app.runner.TaskRunner

class SearchTextWatcher(private val owner: StreamFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        owner.pendingRunnable?.let { owner.handler?.removeCallbacks(it) }
        owner.handler = Handler(Looper.getMainLooper())
        owner.pendingRunnable = TaskRunner(4, owner, s)
        // For example, typing at 0 s and again at 1.5 s gives a single run at 3.5 s.
        owner.handler?.postDelayed(owner.pendingRunnable!!, 2000L)
    }

    override fun afterTextChanged(s: Editable) {}
}
