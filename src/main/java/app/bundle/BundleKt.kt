package app.bundle

import android.os.Bundle
import android.os.IBinder

/**
 * Inserts a binder value into the mapping of this Bundle, replacing any existing
 * value for the given key. The value may be null.
 *
 * @param binder The IBinder object, or null.
 */
fun Bundle.putBinder(key: String, binder: IBinder?) {
    // A member function wins over an extension in Kotlin, so this delegates instead of recursing.
    val bundle = this
    bundle.putBinder(key, binder)
}
