/*
 * Hides the web view screen's progress bar once loading reports 100 percent. It also suppresses
 * page console messages by returning true, which marks them as handled.
 */
package app.ui2

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.logging.ViewExtensions
import com.velbevel.devplayer.activities.WebViewActivity

class WebViewChromeClient(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // Values below 100 leave the bar as it is; nothing here ever shows it again.
        super.onProgressChanged(view, newProgress)
        if (newProgress == 100) {
            val binding = activity.binding
            ViewExtensions.setGoneIf(binding.progressContainer.progressBar, true)
        }
    }
}
