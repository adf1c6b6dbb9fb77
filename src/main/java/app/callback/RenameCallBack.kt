package app.callback

/** Called when a rename or a sort choice is done, so the caller reloads its list. */
interface RenameCallBack {
    fun onComplete()
}
