/*
 * Observer wrapper that passes one value to the wrapped observer, then unregisters itself from
 * liveData.
 */
package app.logging

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class OneShotObserver<T>(
    private val liveData: LiveData<T>,
    private val observer: Observer<T>
) : Observer<T> {
    override fun onChanged(value: T) {
        observer.onChanged(value)
        liveData.removeObserver(this)
    }
}
