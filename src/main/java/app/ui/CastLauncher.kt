package app.ui

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.callback.MenuClickListener
import app.cast.CastResultCallback
import app.dialog.ToastMaker
import app.network.EpgRepository
import okhttp3.OkHttpClient
import okhttp3.Request
import com.velbevel.devplayer.models.StreamDataModel
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.images.WebImage
import app.storage.AppPrefs
import app.storage.UserPrefs

/**
 * Builds and sends a [MediaInfo] for a [StreamDataModel] to a [CastSession].
 *
 * Live / Radio streams request the server's live URL and hand the result to [CastResultCallback].
 * Other streams resolve their URL first and fall back to the stream URL if the result is not an http URL.
 */
object CastLauncher {

    /**
     * [session] may be null, in which case nothing is cast.
     */
    fun launch(context: Context, session: CastSession?, model: StreamDataModel) {
        // Without a session nothing is built or sent, and no progress dialog appears.
        val sess = session
        if (sess != null) {
            val image          = model.imageUrl
            // Every stream is tagged as a movie, whatever its type. A null name becomes an empty
            // title.
            val mediaMetadata  = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            val castTitle      = model.name ?: ""
            val title          = MediaMetadata.KEY_TITLE
            mediaMetadata.putString(title, castTitle)

            if (!image.isNullOrEmpty()) {
                val imageUri = Uri.parse(image)
                mediaMetadata.addImage(WebImage(imageUri))
            }

            // Only the exact lowercase values "live" and "radio" take the live path. Every other
            // type, null included, is resolved as VOD or series.
            val isLive = model.streamType == "live" || model.streamType == "radio"

            if (isLive) {
                // ── Live / Radio ───────────────────────────────────────────────
                val client = sess.remoteMediaClient
                // With the default format the URL is <url>live/<user>/<pass>/<id>.m3u8. A stored
                // empty format gives <url><user>/<pass>/<id>, without the live/ segment. Missing
                // credentials become empty strings.
                val url = StreamUrls.encodeSpaces(buildString {
                    val id  = model.streamId
                    val serverUrl  = UserPrefs.prefs?.getString("url",      "") ?: ""
                    val serverUser = UserPrefs.prefs?.getString("username", "") ?: ""
                    val serverPass = UserPrefs.prefs?.getString("password", "") ?: ""
                    val format = AppPrefs.prefs?.getString("cast_live_format", ".m3u8") ?: ".m3u8"
                    if (format.isEmpty()) {
                        append(serverUrl).append(serverUser).append("/")
                            .append(serverPass).append("/").append(id)
                    } else {
                        append(serverUrl).append("live/").append(serverUser).append("/")
                            .append(serverPass).append("/").append(id).append(format)
                    }
                })
                // Any exception while building or enqueueing the request is only printed, and then
                // nothing is cast.
                try {
                    OkHttpClient().newCall(Request.Builder().url(url).build())
                        .enqueue(CastResultCallback(mediaMetadata, Handler(Looper.getMainLooper()), client, context))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // ── VOD / Series ───────────────────────────────────────────────
                // The resolved URL is used only when it is an http URL;
                // the send is posted to the main thread.
                val url2 = StreamUrls.getStreamUrl(model)
                val mainHandler = Handler(Looper.getMainLooper())
                // The dialog is not cancelable. It is dismissed only when onUrlReady runs.
                AccountStatusCallback.showProgressDialog(context)
                EpgRepository(ToastMaker(context)).resolveRedirect(object : MenuClickListener {
                    override fun onItemClick(validUrl: String) {
                        AccountStatusCallback.dismissProgressDialog()
                        // The check is case-sensitive, so a result with an upper-case scheme also
                        // falls back to url2.
                        val finalUrl = if (validUrl.isEmpty() || !validUrl.startsWith("http", false)) {
                            url2
                        } else {
                            validUrl
                        }
                        val videoMedia = MediaInfo.Builder(finalUrl)
                            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                            .setMetadata(mediaMetadata)
                            .setContentType("video/mp4")
                            .build()
                        mainHandler.post(Runnable { castVideo(videoMedia, sess, context) })
                    }
                }, url2)
            }
        }
    }

    /** Loads the item on the session's receiver and starts it from the beginning. */
    fun castVideo(mediaInfo: MediaInfo, session: CastSession, context: Context) {
        session.remoteMediaClient?.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(true)
                .setCurrentTime(0L)
                .build()
        )
    }
}
