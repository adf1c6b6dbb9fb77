/*
 * Handles the result of an OkHttp call made for a cast. On failure it logs the IOException and
 * shows a short toast. On success it builds a live MediaInfo from the final URL and the given
 * metadata, and loads it with autoplay from position zero.
 */
package app.cast

import android.content.Context
import android.os.Handler
import android.util.Log
import android.widget.Toast
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Live cast: the request to the live URL follows the server's redirects; the URL it ends at is
 * loaded on the Cast receiver (on the handler's thread).
 */
class CastResultCallback(
    private val metadata: MediaMetadata,
    private val handler: Handler,
    private val client: RemoteMediaClient?,
    private val context: Context
) : Callback {
    /**
     * OkHttp calls back off the main thread, so the toast is posted to handler.
     */
    override fun onFailure(call: Call, e: IOException) {
        Log.e("CastResultCallback", "Unable to cast, please try again", e)
        handler.post {
            Toast.makeText(context, "Unable to cast, please try again", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // After redirects, response.request is the last request made, so this is the end URL, not
        // the one first asked for.
        val finalUrl = response.request.url.toString()
        response.close()
        val mediaInfo = MediaInfo.Builder(finalUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setContentType("video/mp4")
            .setMetadata(metadata)
            .build()
        handler.post {
            // With no client the post does nothing.
            client?.load(
                MediaLoadRequestData.Builder()
                    .setMediaInfo(mediaInfo)
                    .setAutoplay(true)
                    .setCurrentTime(0L)
                    .build()
            )
        }
    }
}
