package app.util.coroutine

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.IncompleteStateBox
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Runs [block] in place and returns its final state, or COROUTINE_SUSPENDED while the
 * block or the coroutine's children are still running.
 */
internal inline fun <T, R> ScopeCoroutine<T>.runUndispatched(receiver: R, block: Function2<R, ScopeCoroutine<T>, Any?>): Any? {
    val result = try {
        block(receiver, this)
    } catch (e: Throwable) {
        // A throw becomes an unhandled failed state, so completion follows the same path as a
        // result.
        CompletedExceptionally(e, handled = false)
    }
    if (result === COROUTINE_SUSPENDED) return result
    val d = makeCompletingOnce(result)
    // Children are still running and the final state comes later, so this reports suspension.
    if (d == COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (d is CompletedExceptionally) throw d.cause
    // Unboxes states wrapped during completion. Other values return as is.
    return (d as? IncompleteStateBox)?.state ?: d
}
