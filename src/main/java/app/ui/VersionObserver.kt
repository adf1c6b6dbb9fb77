package app.ui

import app.callback.VersionCallback
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class VersionObserver(
    val callback: VersionCallback
) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        // t must be a String, or the cast throws. An empty value, or one equal to "1.9.2", reports
        // no update.
        val version = t as String
        if (!version.isNullOrEmpty() && version != "1.9.2") {
            callback.onVersionResult(version, true)
        } else {
            callback.onVersionResult("1.9.2", false)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        callback.onVersionResult("", false)
    }

    override fun onComplete() {}
}
