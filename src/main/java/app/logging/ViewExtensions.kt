/*
 * Visibility and LiveData helpers. Every visibility variant reduces to setGoneIf or setVisibleIf,
 * which switch between GONE and VISIBLE, never INVISIBLE, and do nothing on a null view. The
 * default argument true hides or shows respectively. observeOnce registers a OneShotObserver that
 * holds the LiveData so it can remove itself. The ViewExtensions object re-exposes these as
 * @JvmStatic functions that take the view first.
 */
package app.logging

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun View?.setGoneIf(gone: Boolean = true) {
    this?.visibility = if (gone) View.GONE else View.VISIBLE
}

fun View?.setVisibleIf(visible: Boolean = true) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

 /**
  * The observer detaches after its first value.
  */
 fun <T> LiveData<T>.observeOnce(
    owner: LifecycleOwner,
    observer: Observer<T>
) {
    // If the owner is destroyed before any value arrives, LiveData drops the wrapper and the
    // observer never runs.
    this.observe(owner, OneShotObserver(this, observer))
}

fun View?.gone(gone: Boolean = true) = setGoneIf(gone)

fun View?.visible(visible: Boolean = true) = setVisibleIf(visible)

fun View?.setGone(gone: Boolean = true) = setGoneIf(gone)

fun View?.setVisible(visible: Boolean = true) = setVisibleIf(visible)

fun View?.goneIf(gone: Boolean = true) = setGoneIf(gone)

/**
 * The same helpers for callers that name the view as the first argument (Java, and Kotlin files
 * that call them through this object).
 */
object ViewExtensions {
    @JvmStatic
    fun setGoneIf(view: View?, gone: Boolean) = view.setGoneIf(gone)

    @JvmStatic
    fun setVisibleIf(view: View?, visible: Boolean) = view.setVisibleIf(visible)

    @JvmStatic
    fun setGone(view: View?, gone: Boolean) = view.setGoneIf(gone)

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = view.setVisibleIf(visible)

    // hide and hideView map true to GONE and false to VISIBLE, the same as setGoneIf.
    @JvmStatic
    fun hide(view: View?, hide: Boolean) = view.setGoneIf(hide)

    @JvmStatic
    fun hideView(view: View?, hide: Boolean) = view.setGoneIf(hide)

    @JvmStatic
    fun show(view: View?, show: Boolean) = view.setVisibleIf(show)

    @JvmStatic
    fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) =
        liveData.observeOnce(owner, observer)

    // observeEvent behaves exactly like observeOnce and delivers only the first value.
    @JvmStatic
    fun <T> observeEvent(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) =
        liveData.observeOnce(owner, observer)
}
