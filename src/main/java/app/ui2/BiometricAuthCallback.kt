/*
 * Reacts to the outcome of a biometric prompt on the splash screen. Success continues into the
 * splash activity's data check and navigation, the negative-button error closes that activity, and
 * any other error is only logged.
 */
package app.ui2

import androidx.biometric.BiometricPrompt
import app.logging.ErrorLogger
import com.velbevel.devplayer.activities.SplashActivity

class BiometricAuthCallback(private val activity: SplashActivity) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        ErrorLogger.logError(this, "Authentication Error $errorCode $errString")
        // 13: the user pressed the negative button
        if (errorCode == 13) {
            activity.finish()
        }
    }

    /**
     * A biometric that is not recognized does nothing here, and the prompt stays up for another
     * try.
     */
    override fun onAuthenticationFailed() {}

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        activity.checkDataAndNavigate()
    }
}
