package app.ui

import android.content.Context
import android.os.Build
import android.os.Environment
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velbevel.zeustvmax.R
import java.io.File

/**
 * Helpers for the app's storage directories and simple Glide image loading.
 */
object StorageUtils {

// --- Directory Helpers ---

/**
 * Creates/returns application root directory: `Documents/ZeusTVmax` on Android 11+,
 * otherwise `ZeusTVmax` in the external storage root.
 */
@JvmStatic
fun getAppDirectory(): String {
    // On Android 11 (R) and above the public Documents folder is used, because writing directly to
    // the storage root is restricted there.
    val appPath :String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path}${File.separator}ZeusTVmax"
    } else {
        "${Environment.getExternalStorageDirectory()}${File.separator}ZeusTVmax"
    }


    val appDir = File(appPath)
    if (!appDir.exists()) {
        // mkdir creates only the last path segment and its result is ignored, so the returned path
        // may not exist.
        appDir.mkdir()
    }
    return appPath
}

/**
 * Returns backup file path.
 */
@JvmStatic
fun getBackupPath(profileName: String?): String {
    // A null or empty profileName falls back to "backup.dev". For example, "home" gives
    // ".../ZeusTVmax/BackUp/home".
    return "${getBackupDirectory()}${File.separator}${profileName.takeIf { it.isNullOrEmpty().not() } ?: "backup.dev" }"
}
/**
 * Ensures and returns backup directory path.
 */
@JvmStatic
fun getBackupDirectory(): String {
    // Calling getAppDirectory first also tries to create the parent app folder.
    val path: String = "${getAppDirectory()}${File.separator}BackUp"

    val dir = File(path)
    if (!dir.exists()) {
        dir.mkdir()
    }
    return path
}

/**
 * Ensures and returns recording directory path.
 */
@JvmStatic
fun getRecordingDirectory(): String {
    val path: String = "${getAppDirectory()}${File.separator}Recording"

    val dir = File(path)
    if (!dir.exists()) {
        dir.mkdir()
    }
    return path
}

// --- Image Loading ---

/**
 * Loads an image into [view] asynchronously with safety checks.
 */
@JvmStatic
fun loadImage(context: Context?, url: String?, view: ImageView?) {
    try {
        // A null context, null view, or null or empty url returns without loading anything.
        if (context == null || url.isNullOrEmpty() || view == null) return
        // thumbnail(0.2f) shows a copy at 20% of full size while the full image loads.
        Glide.with(context).load(url).thumbnail(0.2f).into(view)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Loads a “Sorry” GIF into [view] when content is unavailable.
 */
@JvmStatic
fun loadSorryImage(context: Context?, view: ImageView?) {
    if (context == null || view == null) return
    try {
        Glide.with(context)
            .asGif()
            .load(R.drawable.sorrygif)
            .into(view)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
}
