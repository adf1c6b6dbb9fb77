package app.logging

import android.view.View

/**
 * Wraps the listener in a fixed 500 ms debounce. This replaces any existing click listener.
 */
fun View.setDebouncedClickListener(listener: View.OnClickListener) {
    setOnClickListener(
        DebouncedClickListener(
            intervalMillis = 500L,
            listener = listener
        )
    )
}

fun View.setDebouncedClickHandler(handler: (View) -> Unit) {
    setDebouncedClickListener(View.OnClickListener { handler(it) })
}
