/*
 * Renders the app's screens with Robolectric's native graphics and measures text against the
 * pixels actually painted under it. behind draws a root view into a bitmap and samples one pixel.
 * assertReads compares a text colour with that pixel using ColorUtils. The tests cover a button
 * label and a dialog title on the main screen, and the slider title over its shadow. They also
 * cover a focused login field's label and underline, and the selected parental tab with its
 * indicator.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.dialog.ConfirmDialogHelper
import app.storage.AppPrefs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.velbevel.devplayer.activities.EnterActivity
import com.velbevel.devplayer.activities.ParentalControlActivity
import com.velbevel.devplayer.activities.allViews
import com.velbevel.devplayer.activities.settle
import com.velbevel.ndplayer.activities.MainActivity
import com.velbevel.zeustvmax.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Text drawn by the app's theme reads against what is behind it (contrast 4.5:1 or more). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadableColoursTest {

    /** The colour [root] draws behind the middle of [view]'s text (the text itself left out). */
    private fun behind(root: View, view: TextView): Int {
        // A root that was never laid out is measured within 1080 by 1920 and laid out at its own
        // size, so it has pixels to draw.
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val colours = view.textColors
        // The text is painted transparent so the sampled pixel is the background; the original
        // ColorStateList is put back right after drawing.
        view.setTextColor(android.graphics.Color.TRANSPARENT)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        view.setTextColor(colours)
        val at = IntArray(2).also(view::getLocationInWindow)
        val origin = IntArray(2).also(root::getLocationInWindow)
        // The window positions of both views give the text view's offset inside the root; half its
        // width and height reach its centre.
        return bitmap.getPixel(at[0] - origin[0] + view.width / 2, at[1] - origin[1] + view.height / 2)
    }

    private fun assertReads(text: TextView, background: Int) = assertReads(text.text, text.currentTextColor, background)

    private fun assertReads(name: CharSequence?, colour: Int, background: Int) {
        // calculateContrast requires an opaque background, so a translucent sample throws instead
        // of failing the assert.
        val contrast = ColorUtils.calculateContrast(colour, background)
        assertTrue("\"$name\": %.2f:1".format(contrast), contrast >= 4.5)
    }

    @Test
    fun dialogTitleDefaultButtonAndSliderTitleRead() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val button = allViews(activity.window.decorView).filterIsInstance<Button>().first { it.text.toString().equals("Videos", true) }
        // The button is its own root, so only its own background counts.
        assertReads(button, behind(button, button))

        ConfirmDialogHelper.showResumeDialog(activity, "Iron Harbor", object : ConfirmDialogHelper.ResumeCallback {
            override fun onResumeConfirmed(isKeep: Boolean) {}
        })
        settle()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val title = allViews(dialog).filterIsInstance<TextView>().first { it.text == "Resume playback" }
        assertReads(title, behind(dialog, title))

        // The home slider's title is white over the shadow's bottom colour.
        val shadow = PlayerSetupHelper.getShadowDrawable(activity) as GradientDrawable
        val slider = TextView(activity).apply { setTextColor(android.graphics.Color.WHITE) }
        assertReads(slider, shadow.colors!![0])
    }

    @Test
    fun focusedLoginLabelAndSelectedParentalTabRead() {
        val enter = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        settle()
        val field = enter.findViewById<TextInputLayout>(R.id.inputLayoutName)
        field.editText!!.requestFocus()
        settle()
        // The collapsed label of the focused field is drawn over the field's box.
        val box = behind(field, field.editText!!)
        assertReads(field.hint, field.hintTextColor!!.defaultColor, box)
        // The box stroke colour must read against the same box as the label.
        assertReads("underline", field.boxStrokeColor, box)

        val app = enter.application
        AppPrefs.prefs = app.getSharedPreferences("xtreamplayerPreference_helper", 0)
        AppPrefs.editor = AppPrefs.prefs!!.edit()
        // Signs in as profile "1" with fingerprint lock off before the parental screen opens; the
        // latest dialog is then the PIN form filled in below.
        AppPrefs.editor!!.putString("userId", "1").putBoolean("parentalFingerprintLock", false).commit()
        val parental = Robolectric.buildActivity(ParentalControlActivity::class.java).setup().get()
        settle()
        val pin = ShadowDialog.getLatestDialog()
        pin.findViewById<EditText>(R.id.etPwd).setText("1234")
        pin.findViewById<EditText>(R.id.etConfirmPass).setText("1234")
        pin.findViewById<View>(R.id.buttonPositive).performClick()
        settle()
        val tabs = parental.findViewById<TabLayout>(R.id.tabLayout)
        val tab = tabs.getTabAt(tabs.selectedTabPosition)!!.view
        val selected = allViews(tab).filterIsInstance<TextView>().first()
        val strip = behind(tabs, selected)
        assertReads(selected, strip)
        val drawn = Bitmap.createBitmap(tabs.width, tabs.height, Bitmap.Config.ARGB_8888).also { tabs.draw(Canvas(it)) }
        // The bottom row of the tab strip, at the selected tab's centre, is sampled as the
        // indicator.
        assertReads("indicator", drawn.getPixel(tab.left + tab.width / 2, tabs.height - 1), strip)
    }
}
