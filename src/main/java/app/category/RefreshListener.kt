package app.category

import app.callbacks.RenameCallBack

/** Reloads the streams after a rename. */
class RefreshListener(private val presenter: StreamFragment) : RenameCallBack {
    override fun onRename() {
        // Refetches the streams so the list reflects the rename.
        presenter.fetchStreamsForCategory()
    }
}
