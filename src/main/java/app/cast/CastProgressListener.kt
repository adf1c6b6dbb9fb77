package app.cast

import android.content.Context
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Follows one cast load: once the receiver reports a status for it, the callback takes itself off
 * the client.
 */
class CastProgressListener(
    private val context: Context,
    private val client: RemoteMediaClient
) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        client.unregisterCallback(this)
    }
}
