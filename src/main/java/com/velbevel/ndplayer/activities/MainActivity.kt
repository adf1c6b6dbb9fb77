package com.velbevel.ndplayer.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.folders.FoldersFragment
import app.ui2.ClickDispatcher2
import app.ui2.ClickHandler
import app.ui2.ClickHandler2
import app.ui2.ClickHandler3
import app.ui2.HiltBindingActivity
import app.ui.AppState
import com.velbevel.zeustvmax.R

/**
 * Local media: the device's video (AppState.localMediaType = 0) or audio (AppState.localMediaType = 1) folders, once the storage
 * permission is granted; until then a prompt asks for it, or sends the user to the app's settings.
 */
class MainActivity : HiltBindingActivity<MainActivity.ContentView>({ ContentView(it) }) {

    companion object {
        @JvmField val DEFAULT_STATE = 0
        @JvmField val INITIAL_VALUE = 0
    }

    /** The screen's views, built in code: the video/audio switch, the permission prompt and the folder list. */
    class ContentView(inflater: LayoutInflater) : ViewBinding {
        private val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val tabs = LinearLayout(context)
        val videos = Button(context).apply { text = context.getString(R.string.videos) }
        val audio = Button(context).apply { text = context.getString(R.string.audio) }
        val permissionView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val permissionText = TextView(context).apply { text = context.getString(R.string.permission_required) }
        val grantButton = Button(context).apply { text = context.getString(R.string.permission) }
        val settingsButton = Button(context).apply { text = context.getString(R.string.grant_the_permission) }
        val container = FrameLayout(context).apply { id = View.generateViewId() }

        init {
            tabs.addView(videos)
            tabs.addView(audio)
            permissionView.addView(permissionText)
            permissionView.addView(grantButton)
            permissionView.addView(settingsButton)
            root.addView(tabs)
            root.addView(permissionView)
            root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }

        override fun getRoot(): View = root
    }

    /** Opens the app's settings page; on return the permission is checked again. */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResultReturned() }

    private val requestLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onResultReturned() }

    private val mediaPermission: String
        get() = when {
            Build.VERSION.SDK_INT >= 33 && AppState.localMediaType == 1 -> Manifest.permission.READ_MEDIA_AUDIO
            Build.VERSION.SDK_INT >= 33 -> Manifest.permission.READ_MEDIA_VIDEO
            else -> Manifest.permission.READ_EXTERNAL_STORAGE
        }

    override fun setupViews() {
        binding.videos.setOnClickListener(ClickDispatcher2(19, this))
        binding.audio.setOnClickListener(ClickHandler3(14, this))
        binding.grantButton.setOnClickListener(ClickHandler2(17, this))
        binding.settingsButton.setOnClickListener(ClickHandler(21, this))
        reloadContent()
    }

    private fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, mediaPermission) == PackageManager.PERMISSION_GRANTED

    /** The grant button: asks for the storage permission. */
    fun onActionClick() {
        requestLauncher.launch(mediaPermission)
    }

    /** Back from the permission request or the settings page. */
    fun onResultReturned() {
        reloadContent()
    }

    /** Shows the folders of the current kind (AppState.localMediaType), or the permission prompt. */
    fun reloadContent() {
        val granted = hasPermission()
        binding.permissionView.visibility = if (granted) View.GONE else View.VISIBLE
        binding.container.visibility = if (granted) View.VISIBLE else View.GONE
        if (!granted) return
        val fragment = FoldersFragment()
        fragment.arguments = android.os.Bundle().apply {
            putString("type", if (AppState.localMediaType == 1) "type_audio" else "type_video")
        }
        supportFragmentManager.beginTransaction().replace(binding.container.id, fragment).commitAllowingStateLoss()
    }

    /** The audio folders. */
    fun launchNextScreen() {
        reloadContent()
    }
}
