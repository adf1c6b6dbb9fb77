/*
 * Debounced click helpers: each variant, extension or static, ends in setDebouncedClickListener,
 * which wraps the listener in a DebouncedClickListener with a 500 ms window. Lambdas are first
 * adapted to View.OnClickListener.
 */
package app.logging

import android.view.View

fun View.setDebouncedClickListener(listener: View.OnClickListener) {
    // Replaces any click listener already on the view, and each call starts with fresh debounce
    // state.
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

fun View.setDebouncedOnClick(handler: (View) -> Unit) = setDebouncedClickHandler(handler)

fun onClickEventWithDebounce(view: View, handler: (View) -> Unit) = view.setDebouncedClickHandler(handler)

/** The same helpers for callers that name the view as the first argument. */
object ClickListenerUtils {
    @JvmStatic
    fun setDebouncedClickHandler(view: View, handler: (View) -> Unit) = view.setDebouncedClickHandler(handler)

    @JvmStatic
    fun setDebouncedClickListener(view: View, listener: View.OnClickListener) =
        view.setDebouncedClickListener(listener)
}
