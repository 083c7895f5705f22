package com.cynolia.authenticator.authent.util

import android.content.Context
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cynolia.authenticator.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow

class BiometricQualify(private val context: Context) {
    fun authenticateUser() = callbackFlow<BiometricQualifyFlow> {
        val executor = ContextCompat.getMainExecutor(context)

        // The cast throws ClassCastException unless the context is a FragmentActivity.
        val biometricPrompt = BiometricPrompt(
            context as FragmentActivity,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    // Success emits the result but leaves the flow open, so collectors decide when
                    // to stop.
                    trySendBlocking(BiometricQualifyFlow.Success(result))
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // Any error, including user cancellation, is reported with the platform's code
                    // and message and ends the flow.
                    trySendBlocking(BiometricQualifyFlow.Error(errorCode, errString.toString()))
                    close()
                }

                override fun onAuthenticationFailed() {
                    // An unrecognized attempt is reported as an error; the prompt stays up for a
                    // retry, so the flow stays open.
                    trySendBlocking(BiometricQualifyFlow.Error(BiometricQualifyFlow.ERROR_REJECTED, BiometricError.BIOMETRIC_SECURITY_CHECK_FAILED.name))
                }
            }
        )

        val promptInfo =
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.two_factor_authectication))
                .setAllowedAuthenticators(BIOMETRIC_WEAK)
                // Without device credentials the prompt needs its own way out.
                .setNegativeButtonText(context.getString(R.string.action_cancel))
                .build()

        biometricPrompt.authenticate(promptInfo)

        // Suspends until a callback closes the flow or the collector cancels.
        awaitClose()
    }
}
