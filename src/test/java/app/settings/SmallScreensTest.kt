/*
 * Opens AboutActivity, OtherAppActivity and WebViewActivity in turn. Each link is clicked, and the
 * started intent is read from the shadow activity: its action and data for About, and the part
 * after "id=" for the store links, which is compared with the package names the activity exposes.
 * WebViewActivity gets its page in the "url" extra, and the shadow WebView's last loaded URL is
 * checked.
 */
package app.settings

import android.content.Intent
import com.velbevel.devplayer.activities.AboutActivity
import com.velbevel.devplayer.activities.OtherAppActivity
import com.velbevel.devplayer.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The About and other-apps links end in VIEW intents; the web page screen loads the page it is given. */
@RunWith(RobolectricTestRunner::class)
class SmallScreensTest {
    @Test
    fun linksEndInViewIntentsAndTheWebScreenLoadsItsUrl() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // nextStartedActivity removes each intent it returns, so every click's intent is read
        // before the next click. The list keeps the order of the views.
        val links = with(about.requireBinding()) { listOf(ivSkype, ivWhatsApp, ivYoutube) }.map {
            it.performClick()
            shadowOf(about).nextStartedActivity.let { intent -> assertEquals(Intent.ACTION_VIEW, intent.action); intent.dataString }
        }
        assertEquals(listOf("skype:example.support?chat", "https://wa.me/0000000000", "https://www.youtube.com/@example-channel"), links)

        val other = Robolectric.buildActivity(OtherAppActivity::class.java).setup().get()
        val stores = with(other.binding) { listOf(tvInstallMediaPlayer, tvInstallDiary, tvInstallXtreamPlayer) }.map {
            it.performClick()
            shadowOf(other).nextStartedActivity.dataString!!.substringAfter("id=")
        }
        assertEquals(listOf(other.mediaPlayerPackage, other.diaryPackage, other.ownPackageName), stores)

        val page = "http://127.0.0.1/guide.html"
        // The page URL is passed only as the "url" extra, so the loaded URL shows that the
        // activity reads it from its intent.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtra("url", page)).setup().get()
        assertEquals(page, shadowOf(web.binding.webView).lastLoadedUrl)
    }
}
