/*
 * Pass-through contract: the caller's intent is launched as given, and the outcome comes back as
 * an ActivityResult.
 */
package app.activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult {
        // Every result code, including cancellation, is wrapped unchanged with its data intent.
        return ActivityResult(resultCode, intent)
    }
}
