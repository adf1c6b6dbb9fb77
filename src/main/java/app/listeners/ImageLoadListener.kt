/*
 * Callback pair that reports whether an image load succeeded or failed.
 */
package app.listeners

interface ImageLoadListener {
    fun onImageLoaded()
    fun onImageFailed()
}
