package app.category

import app.callback.RenameCallBack

/** Reloads the streams after a rename. */
class RefreshListener(private val presenter: StreamFragment) : RenameCallBack {
    override fun onComplete() {
        // Refetches the streams so the list reflects the rename.
        presenter.fetchStreamsForCategory()
    }
}
