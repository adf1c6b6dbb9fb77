/*
 * Hides the system bars in landscape and shows them otherwise, and tints the status bar with the
 * theme's colorPrimary when the activity starts. On API 30 and above it works through
 * WindowInsetsControllerCompat; below that it sets window flags and the decor view's
 * systemUiVisibility. onStart runs before onResume, so the orientation pass in onResume can undo
 * onStart's choices. Below API 30, landscape sets FLAG_FULLSCREEN again whatever showStatusBar
 * says, and portrait replaces the primary color with AppUtils.getSystemBarColor.
 */
package app.ui2

import android.content.res.Configuration
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.AppUtils
import com.velbevel.zeustvmax.R

/**
 * Base activity that sets the system-bar flags for the current orientation and
 * tints the status bar with the theme's primary color.
 */
open class BaseFullscreenActivity : InjectableActivity2() {
    /**
     * Constant true, so onResume always re-applies the orientation layout.
     */
    val keepImmersive = true
    /**
     * Read only in onStart: true clears FLAG_FULLSCREEN, false sets it.
     */
    var showStatusBar = true
    var lockCheckEnabled = true

    /**
     * Hides the system bars in landscape and shows them again
     * otherwise.
     */
    fun applyOrientationUi(orientation: Int) {
        // When AppUtils.shouldKeepSystemUi returns true, neither orientation changes anything,
        // including the portrait color reset.
        if (AppUtils.shouldKeepSystemUi(this)) {
            return
        }

        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            if (Build.VERSION.SDK_INT >= 30) {
                val controller = androidx.core.view.ViewCompat.getWindowInsetsController(getWindow().decorView)
                if (controller != null) {
                    // Bars reappear briefly on a swipe and hide again, so landscape stays
                    // immersive.
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
                }
            } else {
                // FLAG_FULLSCREEN is set here and cleared again in portrait and in onStart when
                // showStatusBar is true.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                getWindow().decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }

        } else {
            val window = getWindow()
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 30) {
                    val controller = androidx.core.view.ViewCompat.getWindowInsetsController(getWindow().decorView)
                    if (controller == null) return
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
                    controller.show(androidx.core.view.WindowInsetsCompat.Type.systemBars())
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.decorView.systemUiVisibility = 0
                    // A translucent status bar ignores statusBarColor, so the color only shows
                    // once FLAG_TRANSLUCENT_STATUS is cleared on the next line.
                    window.statusBarColor = AppUtils.getSystemBarColor(this)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            }
        }
    }

    /**
     * Removes FLAG_TRANSLUCENT_STATUS by masking it out of the window attributes, colors the
     * navigation bar and lays content out behind the system bars with stable insets.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because the navigation bar color only applies
     * when the window draws those backgrounds. An exception is logged and skips the remaining
     * steps.
     */
    fun setupEdgeToEdge() {
        try {
            val window = getWindow()
            if (window != null) {
                val attributes = getWindow().attributes
                attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
                window.attributes = attributes
                window.navigationBarColor = AppUtils.getSystemBarColor(this)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.decorView.systemUiVisibility = 0
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs only when the system hands the change to the live activity instead of recreating it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientationUi(newConfig.orientation)
    }

    override fun onResume() {
        super.onResume()
        try {
            if (keepImmersive) {
                // Reads the orientation from the current resources; an exception is logged so the
                // resume still completes.
                applyOrientationUi(getResources().getConfiguration().orientation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun onStart() {
        super.onStart()
        val window = getWindow()
        if (window != null) {
            val typedValue = TypedValue()
            // resolveRefs is true, so a reference attribute is followed to its final color value,
            // which typedValue.data then holds.
            getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true)
            window.statusBarColor = typedValue.data
        }

        if (showStatusBar) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
