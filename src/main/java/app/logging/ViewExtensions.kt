package app.logging

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A null receiver is a no-op. False gives VISIBLE, never INVISIBLE.
 */
fun View?.setGoneIf(gone: Boolean) {
    this?.visibility = if (gone) View.GONE else View.VISIBLE
}

fun View?.setVisibleIf(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

 /**
  * Only for LiveData<Any?>. The observer detaches after its first value.
  */
 fun LiveData<Any?>.observeOnce(
    owner: LifecycleOwner,
    observer: Observer<Any?>
) {
    this.observe(owner, OneShotObserver(this, observer))
}
