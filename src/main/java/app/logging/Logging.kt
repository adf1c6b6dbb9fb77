package app.logging

import android.util.Log

/** Logs an error under the receiver's class name (database helpers, view models, repositories). */
fun Any.log(message: String) {
    Log.e(javaClass.simpleName, message)
}

fun Any.logError(message: String) = log(message)

fun Any.logDebug(message: String) {
    Log.d(javaClass.simpleName, message)
}

fun logger(owner: Any, message: String) = owner.log(message)

/** Java face of [log]. */
object ErrorLogger {
    @JvmStatic
    fun log(owner: Any?, message: String) = (owner ?: this).log(message)

    @JvmStatic
    fun logError(owner: Any?, message: String) = (owner ?: this).log(message)
}

/** Debug log with an explicit tag. */
object AppLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
