package app.ui2

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velbevel.devplayer.activities.WebViewActivity

/** Keeps the page's links inside the web screen instead of handing them to a browser. */
class WebPageClient(private val activity: WebViewActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        view.loadUrl(request.url.toString())
        return true
    }
}
