/*
 * Completes EpgRepository.resolveRedirect. A success reports the URL of the request that produced
 * it, a 301 or 302 re-enters resolveRedirect with the Location target, and any other status or
 * network failure falls back to the original URL.
 */
package app.network

import android.util.Log
import app.callback.MenuClickListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class RedirectCallback(
    private val callback: MenuClickListener,
    private val url: String,
    private val redirectResolver: EpgRepository
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        callback.onItemClick(url)
        Log.e("chrome cast ====>  ", "Unable to cast,please try again")
    }

    override fun onResponse(call: Call, response: Response) {
        when {
            response.isSuccessful -> {
                // response.request is the request behind this final response, so after redirects
                // OkHttp followed itself this URL can differ from url.
                val resolvedUrl = response.request.url.toString()
                Log.e("redirected url", "url->$resolvedUrl")
                callback.onItemClick(resolvedUrl)
            }
            response.code == 301 || response.code == 302 -> {
                val location = response.header("Location")
                val redirectedUrl = location?.let { response.request.url.resolve(it)?.toString() }
                if (redirectedUrl != null) {
                    redirectResolver.resolveRedirect(callback, redirectedUrl)
                } else {
                    callback.onItemClick(url)
                }
            }
            else -> {
                callback.onItemClick(url)
            }
        }
        // Closing releases the connection; every branch above reads only headers and the request,
        // never the body.
        response.close()
    }

}
