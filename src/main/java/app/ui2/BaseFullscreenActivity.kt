package app.ui2

import android.content.res.Configuration
import android.os.Build
import android.util.TypedValue
import app.ui.AppUtils
import com.velbevel.zeustvmax.R

/**
 * Base activity that sets the system-bar flags for the current orientation and
 * tints the status bar with the theme's primary color.
 */
open class BaseFullscreenActivity : InjectableActivity2() {
    val keepImmersive = true
    var showStatusBar = true
    var lockCheckEnabled = true

    /**
     * Hides the system bars in landscape (orientation 2) and shows them again
     * otherwise.
     */
    fun applyOrientationUi(orientation: Int) {
        // When shouldKeepSystemUi is true, the bars are left exactly as they are.
        if (AppUtils.shouldKeepSystemUi(this)) {
            return
        }

        if (2 == orientation) {
            // API 30 and later go through the insets controller. Older versions use window flags.
            if (Build.VERSION.SDK_INT >= 30) {
                val controller = androidx.core.view.ViewCompat.getWindowInsetsController(getWindow().decorView)
                if (controller != null) {
                    controller.systemBarsBehavior = 2
                    controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
                }
            } else {
                // Flag 1024 is set here and cleared again in portrait and in onStart when
                // showStatusBar is true.
                getWindow().setFlags(1024, 1024)
                getWindow().addFlags(67108864)
                val decorView = getWindow().decorView
                decorView.systemUiVisibility = 5122
            }

        } else {
            val window = getWindow()
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 30) {
                    val controller = androidx.core.view.ViewCompat.getWindowInsetsController(getWindow().decorView)
                    // Without a controller, the portrait branch returns with the bars unchanged.
                    if (controller == null) return
                    controller.systemBarsBehavior = 0
                    controller.show(androidx.core.view.WindowInsetsCompat.Type.systemBars())
                } else {
                    window.clearFlags(1024)
                    window.decorView.systemUiVisibility = 0
                    window.statusBarColor = (AppUtils.getSystemBarColor(this))
                    window.clearFlags(67108864)
                }
            }
        }
    }

    fun setupEdgeToEdge() {
        try {
            val window = getWindow()
            if (window != null) {
                val attributes = getWindow().attributes
                // The mask 0xfbffffff clears exactly one bit, 0x04000000, which equals 67108864.
                attributes.flags = attributes.flags and 0xfbffffff.toInt()
                val window2 = getWindow()
                if (window2 != null) {
                    window2.setAttributes(attributes)
                }
                val window3 = getWindow()
                if (window3 != null) {
                    window3.setNavigationBarColor(AppUtils.getSystemBarColor(this))
                }
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Any exception in this method is printed and swallowed.
                window.decorView.systemUiVisibility = 0
                window.decorView.systemUiVisibility = 1280
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The bars are reapplied on every rotation, because the activity is not recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientationUi(newConfig.orientation)
    }

    override fun onResume() {
        super.onResume()
        try {
            if (keepImmersive) {
                applyOrientationUi(getResources().getConfiguration().orientation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * colorPrimary is resolved with references followed, so typedValue.data holds the final color.
     */
    final override fun onStart() {
        super.onStart()
        val window = getWindow()
        if (window != null) {
            val typedValue = TypedValue()
            getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true)
            window.statusBarColor = typedValue.data
        }

        // onStart runs before onResume, so applyOrientationUi can override this flag choice.
        if (showStatusBar) {
            getWindow().clearFlags(1024)
        } else {
            getWindow().setFlags(1024, 1024)
        }
    }
}
