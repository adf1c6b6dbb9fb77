package app.activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: ComponentActivity, input: I): Intent
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Null by default, meaning no result is known before launching.
     */
    open fun getSynchronousResult(context: ComponentActivity, input: I): SynchronousResult<O>? = null

    class SynchronousResult<T>(val value: T)
}
