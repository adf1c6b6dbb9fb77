/*
 * Drives the speed-test screen: setupViews creates and starts a SpeedTestState, sets the app bar
 * title and back action, and gives the test button a focus listener and a click listener that
 * receive this activity and its binding. The mutable state (test object, progress, max speed,
 * needle animation, host set) sits in @JvmField fields so Java code reaches them directly, and
 * speedToAngle turns a speed into a gauge angle.
 */
package com.velbevel.devplayer.activities

import android.view.animation.RotateAnimation
import com.velbevel.zeustvmax.R
import speedtest.SpeedTestState
import app.binding.SpeedTestBinding
import app.ui.ButtonFocusListener
import app.ui2.BaseBindingActivity
import app.ui2.SpeedTestButtonListener

class SpeedTestActivity: BaseBindingActivity<SpeedTestBinding>(SpeedTestBinding::inflate) {

    companion object {
        /** Read (and ignored) by the test's runner; kept for its Java callers. */
        const val INITIAL_STATE = 0

        // Maps a measured speed to the gauge needle angle; speeds above 100 map to 0.
        @JvmStatic
        fun speedToAngle(speed: Double): Int {
            // Each band is linear and meets the next at its edge: 1 gives 30, 10 gives 90, 30
            // gives 150, 50 gives 180 and 100 gives 240; for example 20 gives (20 - 10) * 3 + 90 =
            // 120. Fractions truncate toward zero, and a negative speed falls into the first band
            // and yields a negative angle.
            return when {
                speed <= 1 -> ((speed * 30).toInt())
                speed <= 10 -> (((speed * 6).toInt()) + 30)
                speed <= 30 -> ((((speed - 10) * 3).toInt()) + 90)
                speed <= 50 -> ((((speed - 30) * 1.5).toInt()) + 150)
                speed <= 100 -> ((((speed - 50) * 1.2).toInt()) + 180)
                else -> 0
            }
        }
    }

    @JvmField
    var speedTestThread: SpeedTestState? = null
    @JvmField
    var speedProgress = 0f
    @JvmField
    var maxSpeed = 0f

    @JvmField
    var needleAnimation: RotateAnimation? = null
    @JvmField
    var hostSet: HashSet<String> = HashSet()

    /**
     * hostSet and the test object are replaced on every call, so hosts gathered earlier are
     * dropped.
     */
    override fun setupViews() {
        hostSet = HashSet<String>()
        speedTestThread = SpeedTestState()
        speedTestThread?.start()

        requireBinding().includeAppBar.tvTitle.text = getString(R.string.speed_test)

        requireBinding().includeAppBar.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        requireBinding().testButton.setOnFocusChangeListener(ButtonFocusListener(requireBinding().testButton, this, false))
        requireBinding().testButton.setOnClickListener(SpeedTestButtonListener(0, requireBinding(), this))
        requireBinding().testButton.requestFocus()
        loadAds(requireBinding().rlAds, null)
    }

    override fun registerListeners() {

    }

    override fun loadData() {

    }
}
