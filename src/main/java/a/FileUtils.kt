package a

import app.ui.AppUtils

/** File-name helpers of the recording and download screens. */
object FileUtils {
    /** Names of the episode files found downloaded on the series screen. */
    @JvmField
    val fileList: ArrayList<String> = ArrayList()

    /** The name with the extension, added only when it does not already end with it. */
    @JvmStatic
    fun addExtension(name: String, extension: String): String =
        if (name.endsWith(extension, true)) name else name + extension

    @JvmStatic
    fun showToast(duration: Int, type: Int, message: String?) = AppUtils.showToast(duration, type, message)
}
