package com.milarel.scrap_exchange_valuation_system.ui.auth

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.viewmodel.ScreenEvent
import java.security.Signature
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The system biometric prompt, bound to the signature of the sign-in key (written from its callers:
 * LoginScreen, BiometricLoginContent, the security screen and the enrolment signature).
 */
object BiometricUnlock {
    private const val AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_STRONG

    fun isAvailable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(AUTHENTICATORS) == BiometricManager.BIOMETRIC_SUCCESS

    /** The word the screens use for the unlock method. */
    fun methodLabel(): String = "fingerprint"

    /** Shows the prompt once for [signature] and returns how it ended. */
    suspend fun unlock(context: Context, title: String, subtitle: String, signature: Signature): ScreenEvent =
        suspendCancellableCoroutine { continuation ->
            val activity = context as FragmentActivity
            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    val unlocked = result.cryptoObject?.signature
                    if (continuation.isActive) {
                        continuation.resume(
                            if (unlocked != null) ScreenEvent.UnlockedSignature(unlocked)
                            else ScreenEvent.Failed("Couldn't sign in with your fingerprint. Use your password.")
                        )
                    }
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    if (!continuation.isActive) return
                    val cancelled = errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_CANCELED
                    continuation.resume(if (cancelled) ScreenEvent.Cancelled else ScreenEvent.Failed(errString.toString()))
                }
            }
            val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setNegativeButtonText("Use password")
                .setAllowedAuthenticators(AUTHENTICATORS)
                .build()
            prompt.authenticate(info, BiometricPrompt.CryptoObject(signature))
            continuation.invokeOnCancellation { prompt.cancelAuthentication() }
        }
}
