package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/**
 * Inserts an Size value into the mapping of this Bundle, replacing
 * any existing value for the given key. The value may be null.
 *
 * @param value an Size, or null
 */
fun Bundle.putSize(key: String, value: Size?) {
        // Kotlin resolves this to the Bundle member putSize, not this extension, so it does not
        // recurse.
        val bundle = this
        bundle.putSize(key, value)
}
/**
 * Inserts an SizeF value into the mapping of this Bundle, replacing
 * any existing value for the given key. The value may be null.
 *
 * @param value an SizeF, or null
 */
fun Bundle.putSizeF(key: String, value: SizeF?) {
       // The same member resolution applies, so this calls Bundle.putSizeF directly.
       val bundle = this
       bundle.putSizeF(key, value)
}
