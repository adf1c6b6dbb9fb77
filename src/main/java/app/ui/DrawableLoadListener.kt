package app.ui

import android.graphics.drawable.Drawable
import app.listeners.ImageLoadListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Forwards the result of a drawable request to an image load listener.
 * Events are ignored when no listener is set.
 */
class DrawableLoadListener(
    imageLoadCallback: ImageLoadListener
) : RequestListener<Drawable> {

    /**
     * The callback is held through its ImageLoadListener type, so both events do nothing when it
     * is null. Only the loaded and failed callbacks are forwarded.
     */
    private val imageLoadCallback: ImageLoadListener? = imageLoadCallback

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        imageLoadCallback?.onImageLoaded()
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        imageLoadCallback?.onImageFailed()
        return false
    }
}
