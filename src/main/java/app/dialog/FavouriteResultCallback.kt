/*
 * Passes a boolean result unchanged to the wrapped OperationResultHandler, adapting one callback
 * interface to the other.
 */
package app.dialog

import app.callback.BooleanCallback
import app.callback.OperationResultHandler

class FavouriteResultCallback(val callback: OperationResultHandler) : BooleanCallback {
    override fun onResult(success: Boolean) {
        this.callback.onResult(success)
    }
}
