package app.ui

import android.graphics.drawable.Drawable
import app.listeners.ImageLoadListener
import o3.RequestListener
import app.ui.adapters.ImageAdapter

/**
 * Forwards the result of a drawable request to an image load listener.
 * Events are ignored when no listener is set.
 */
class DrawableLoadListener(
    imageLoadCallback: ImageAdapter.ImageLoadCallback
) : RequestListener<Drawable> {

    /**
     * The callback is held through its ImageLoadListener type, so both events do nothing when it
     * is null. Only the loaded and failed callbacks are forwarded.
     */
    private val imageLoadCallback: ImageLoadListener? = imageLoadCallback

    override fun onResourceReady(resource: Drawable) {
        imageLoadCallback?.onImageLoaded()
    }

    override fun onLoadFailed() {
        imageLoadCallback?.onImageFailed()
    }
}
