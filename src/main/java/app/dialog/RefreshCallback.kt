/*
 * Ignores the incoming success flag and always reports true to the wrapped handler.
 */
package app.dialog

import app.callback.BooleanCallback
import app.callback.OperationResultHandler

class RefreshCallback(val refresher: OperationResultHandler) : BooleanCallback {
    override fun onResult(success: Boolean) {
        this.refresher.onResult(true)
    }
}
