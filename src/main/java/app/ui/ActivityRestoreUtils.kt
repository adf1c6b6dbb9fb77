package app.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The storage permission that backups, restores and recordings need (request code 200). From
 * Android 11 on, the app writes through scoped storage and asks for nothing.
 */
object ActivityRestoreUtils {
    const val STORAGE_REQUEST_CODE = 200

    /** Whether storage may be written now (no request). */
    @JvmStatic
    fun canRestore(context: Context?): Boolean {
        if (context == null) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return true
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
    }

    /** Granted, or asked for (the answer comes to the activity's onRequestPermissionsResult). */
    @JvmStatic
    fun checkPermissions(activity: Activity): Boolean {
        if (canRestore(activity)) return true
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            STORAGE_REQUEST_CODE
        )
        return false
    }

    @JvmStatic
    fun hasStoragePermission(activity: Activity): Boolean = checkPermissions(activity)

    /** A restore reads the backup folder, so storage access is asked for first. */
    @JvmStatic
    fun restoreBackup(activity: Activity) {
        checkPermissions(activity)
    }

    /**
     * True when the storage request was granted. A refusal opens the app's settings page, through
     * [launcher] when one is given.
     */
    @JvmStatic
    fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>?
    ): Boolean {
        if (requestCode != STORAGE_REQUEST_CODE) return false
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) return true
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
