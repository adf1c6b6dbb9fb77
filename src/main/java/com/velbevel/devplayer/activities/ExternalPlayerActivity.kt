/*
 * Passes a video URL from the launching intent to an external player app and then closes itself.
 * onCreate reads "player_type", where missing or empty means "mx", and "url"; an empty url
 * finishes at once. For "mx" it opens the Pro player screen if that package is installed and
 * otherwise the free one, and shows an install dialog with the MX listeners when no such activity
 * exists. For "vlc" it checks for the VLC package and sends an ACTION_VIEW intent, falling back to
 * showPlayerInstallDialog when the package or a matching activity is missing.
 */
package com.velbevel.devplayer.activities

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.storage.AppPrefs
import app.ui.adapters.DataObserver
import app.ui2.CancelClickListener
import app.ui2.CancelMxClickListener
import app.ui2.InstallClickListener
import app.ui2.InstallMxClickListener
import com.velbevel.zeustvmax.R

/**
 * Activity for handling playback using external media players (VLC, MX Player).
 * Manages player detection, installation prompts, and intent routing.
 */
class ExternalPlayerActivity : AppCompatActivity(), DataObserver.Listener {

    override fun onPlayerEvent(what: String?, data: String?) {
    }

    /**
     * Assigned only when the url extra is non-empty, which is why the VLC branch can dereference
     * it with !!.
     */
    private var videoUri: Uri? = null
    companion object {
        /**
         * Given to all four dialog click listeners; the MX listeners take it as the second
         * argument, the VLC ones as the first.
         */
        private const val NO_FLAG = 0
    }

    /**
     * Show dialog to install VLC player if not available
     */
    fun showPlayerInstallDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.media_player))
        builder.setMessage(getString(R.string.alert_vlc_player))
        builder.setPositiveButton(
            getString(R.string.install_it),
            InstallClickListener(NO_FLAG,this@ExternalPlayerActivity)
        )
        builder.setNegativeButton(
            getString(R.string.cancel),
            CancelClickListener(NO_FLAG,this@ExternalPlayerActivity)
        )
        // With cancel disabled, the back key cannot dismiss the dialog, so it closes only through
        // its two buttons.
        builder.setCancelable(false)
        builder.create().show()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extract player type and URL from intent extras
        val player = intent?.getStringExtra("player_type")
            .takeIf { !it.isNullOrEmpty() }
            ?: "mx" // Default to MX Player if not specified
        val url = intent?.extras?.getString("url")

        if (!url.isNullOrEmpty()) {
            videoUri = Uri.parse(url)
            // Only the exact strings "mx" and "vlc" start a player; an empty extra has already
            // become "mx" above.
            if (player == "mx") {
                try {
                    val packageManager = packageManager
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which gives false and selects the free player.
                    val isProInstalled = try {
                        packageManager.getPackageInfo(
                            "com.mxtech.videoplayer.pro",
                            PackageManager.GET_ACTIVITIES
                        )
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        false
                    }
                    if (isProInstalled) {
                        val mxIntent = Intent()
                        mxIntent.setClassName(
                            "com.mxtech.videoplayer.pro",
                            "com.mxtech.videoplayer.pro.ActivityScreen"
                        )
                        mxIntent.putExtra("package", packageName)
                        // The stream is typed as an HLS playlist whatever format the URL actually
                        // points to.
                        mxIntent.setDataAndType(videoUri, "application/x-mpegURL")
                        mxIntent.setPackage("com.mxtech.videoplayer.pro")
                        startActivity(mxIntent)
                    } else {
                        val mxIntent = Intent()
                        mxIntent.setClassName(
                            "com.mxtech.videoplayer.ad",
                            "com.mxtech.videoplayer.ad.ActivityScreen"
                        )
                        mxIntent.putExtra("package", packageName)
                        mxIntent.setDataAndType(videoUri, "application/x-mpegURL")
                        // No package is set here, but setClassName already fixes the component, so
                        // a missing app throws ActivityNotFoundException and leads to the MX
                        // install dialog.
                        startActivity(mxIntent)
                    }
                    // Reached only when startActivity did not throw; on failure the activity stays
                    // open behind the dialog.
                    finish()
                } catch (ae: ActivityNotFoundException) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.media_player))
                    builder.setMessage(getString(R.string.alert_mx_player))
                    builder.setPositiveButton(
                        getString(R.string.install_it),
                        InstallMxClickListener(this,NO_FLAG)
                    )
                    builder.setNegativeButton(
                        getString(R.string.cancel),
                        CancelMxClickListener(this,NO_FLAG)
                    )
                    builder.setCancelable(false)
                    builder.create().show()
                }
            }else if(player == "vlc"){

                // Logic to start VLC activity with the selected video URL
                val pm = packageManager
                val status = try {
                    pm.getPackageInfo("org.videolan.vlc", PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    false
                }
                if (status) {
                    try {
                        val vlc = Intent(Intent.ACTION_VIEW)
                        vlc.setPackage("org.videolan.vlc")
                        // The normalizing variant lowercases the URI scheme and the MIME type
                        // before the intent is sent.
                        vlc.setDataAndTypeAndNormalize(videoUri!!, "video/*")
                        startActivityForResult(vlc, 0x2A)
                        @Suppress("DEPRECATION")
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in)
                        // Finishing right after the launch means this activity does not stay to
                        // receive the result for request code 0x2A.
                        finish()
                    } catch (activityNotFoundException: ActivityNotFoundException) {
                        showPlayerInstallDialog()
                    }
                } else {
                    // Reached when the VLC package is not installed, the same dialog as when its
                    // activity cannot be started.
                    showPlayerInstallDialog()
                }

            }else if(AppPrefs.isTvDevice()){

            }
        }else{
            // Without a url there is nothing to play, so the activity closes without showing a
            // dialog.
            finish()
        }
        // Runs after every branch, including after finish() or while a dialog is showing.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
