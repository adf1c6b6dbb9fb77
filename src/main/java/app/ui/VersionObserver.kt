package app.ui

import app.callback.VersionCallback
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import com.velbevel.zeustvmax.BuildConfig

class VersionObserver(
    val callback: VersionCallback
) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        // t must be a String, or the cast throws. An empty value, or one equal to the app's own
        // version, reports no update.
        val version = t as String
        if (!version.isNullOrEmpty() && version != BuildConfig.VERSION_NAME) {
            callback.onVersionResult(version, true)
        } else {
            callback.onVersionResult(BuildConfig.VERSION_NAME, false)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        callback.onVersionResult("", false)
    }

    override fun onComplete() {}
}
