package com.velbevel.devplayer.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.AppUtils

/**
 * Hands a stream to the external player the user chose (extras "package_name", "app_name",
 * "url") and closes; when that app is gone a toast names it.
 */
class PlayExternalPlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packageName = intent.getStringExtra("package_name")
        val appName = intent.getStringExtra("app_name")
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            val player = Intent(Intent.ACTION_VIEW)
            player.setDataAndType(Uri.parse(url), "video/*")
            if (!packageName.isNullOrEmpty()) {
                player.setPackage(packageName)
            }
            try {
                startActivity(player)
            } catch (e: ActivityNotFoundException) {
                AppUtils.showToast(3000, 3, "${appName ?: packageName} not installed")
            }
        }
        finish()
    }
}
