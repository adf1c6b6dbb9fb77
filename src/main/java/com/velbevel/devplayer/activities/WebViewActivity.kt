/*
 * Shows a web page in the activity's WebView under the sport guides title, loading the intent's
 * "url" extra or a fixed widget address when that extra is absent.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velbevel.zeustvmax.R
import app.binding.WebViewBinding
import app.ui2.WebPageClient
import app.ui2.WebViewChromeClient

class WebViewActivity : AppCompatActivity() {
    lateinit var binding: WebViewBinding

    var currentUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.appbarInclude.tvTitle.text = getString(R.string.sport_guides)
        binding.appbarInclude.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        currentUrl = intent.getStringExtra("url")
            ?: "https://www.tvsportguide.com/widget/YOUR_WIDGET_ID/?heading=Events&border_color=black&autoscroll=0v"

        // The cache is cleared and both clients are installed before loadUrl, so the first load
        // already goes through them and is not served from old cache; JavaScript and DOM storage
        // are turned on for the page.
        binding.webView.apply {
            clearCache(true)
            webChromeClient = WebViewChromeClient(this@WebViewActivity)
            webViewClient = WebPageClient(this@WebViewActivity)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            isClickable = false
            loadUrl(currentUrl)
        }

    }
}
