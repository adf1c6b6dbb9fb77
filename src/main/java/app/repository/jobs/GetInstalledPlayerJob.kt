package app.repository.jobs

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import java.io.File

class GetInstalledPlayerJob(
    private val packageManager: PackageManager
) {
    suspend fun execute(): ArrayList<ApplicationInfo> {
        val items = ArrayList<ApplicationInfo>()
        val intent = Intent(Intent.ACTION_VIEW)
        val pathDir = File("content://media/internal/video/media")
        intent.setDataAndType(Uri.fromFile(pathDir), "video/*")
        val appList = packageManager.queryIntentActivities(intent, 0)
        // A package with several matching activities is added once per match, because nothing
        // removes duplicates.
        for (appInfo in appList) {
            try {
                val applicationInfo = packageManager.getApplicationInfo(
                    appInfo.activityInfo.packageName, PackageManager.GET_META_DATA
                )
                if (applicationInfo.packageName != "com.example.videoapp") {
                    items.add(applicationInfo)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return items
    }
}
