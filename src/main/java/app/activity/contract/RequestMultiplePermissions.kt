/*
 * Contract for requesting permissions: names travel in an intent extra, returned grant codes
 * become a name-to-granted map, and an empty or fully granted request is answered immediately.
 */
package app.activity.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>) : Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        // Only PERMISSION_GRANTED maps to true, and results pair with names by position, with zip
        // stopping at the shorter array. Names [A, B] with codes [GRANTED, DENIED] give {A=true,
        // B=false}, and either array missing gives an empty map.
        return intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")?.map { result ->
            result == PackageManager.PERMISSION_GRANTED
        }?.let { grantResults ->
            permissions?.filterNotNull()?.zip(grantResults)?.toMap()
        } ?: emptyMap()
    }

    override fun getSynchronousResult(context: ComponentActivity, input: Array<String>): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        val allGranted = input
            .all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        // A single ungranted permission returns null, so there is no immediate answer.
        if (!allGranted) return null
        return SynchronousResult(input.associateWith { true })
    }
}
