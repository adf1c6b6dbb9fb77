package app.callback

/** The latest version found; isProgressBar false when the check failed. */
interface VersionCallback {
    fun onVersionResult(version: String, isProgressBar: Boolean)
}
