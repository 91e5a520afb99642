/*
 * Runs a fingerprint sign-in as a challenge and response. It checks the local signing key, fetches
 * a server challenge for the enrolled key, and has the caller's prompt unlock the signature. It
 * then signs the challenge and sends it to log in. Each failure stops the flow early, through
 * showMessage, through handleAuthError, or by clearing signingIn with an error in state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.data.local.BiometricEnrollment
import com.milarel.scrap_exchange_valuation_system.data.local.BiometricKeys
import java.security.Signature
import kotlinx.coroutines.flow.update

suspend fun BiometricLoginViewModel.BiometricSignIn(
    enrollment: BiometricEnrollment,
    // Shows the biometric prompt for the given signature and reports how it ended.
    challengeSigner: suspend Signature.() -> ScreenEvent,
) {
    val signer = biometricKeys.signer()
    // Any signer state other than Ready ends the flow. Only Invalidated and Missing show a
    // message, and other states return silently.
    if (signer !is BiometricKeys.Signer.Ready) {
        if (signer == BiometricKeys.Signer.Invalidated) {
            showMessage("The fingerprints on this phone changed, so sign in with your password. You can turn fingerprint sign-in on again in Settings, Security.")
        } else if (signer == BiometricKeys.Signer.Missing) {
            showMessage("Sign in with your password. You can turn fingerprint sign-in on again in Settings, Security.")
        }
        return
    }

    val challenge = when (val result = authRepository.biometricChallenge(enrollment.keyId)) {
        is ApiResult.Success -> result.data.challenge
        is ApiResult.Error -> {
            handleAuthError(result.error)
            return
        }
        ApiResult.Loading -> return
    }

    // A blank challenge is reported as an unknown error before the biometric prompt is shown.
    if (challenge.isBlank()) {
        handleAuthError(AppError.UnknownError("Sign in failed. Please try again."))
        return
    }

    val unlockResult = challengeSigner(signer.signature)
    if (unlockResult == ScreenEvent.Cancelled) {
        _state.update { it.copy(signingIn = false) }
        return
    }
    if (unlockResult is ScreenEvent.Failed) {
        _state.update { it.copy(signingIn = false, error = unlockResult.message) }
        return
    }
    // Any other prompt outcome ends here without touching state, so signingIn stays as it was.
    if (unlockResult !is ScreenEvent.UnlockedSignature) return

    // Sign with the signature the prompt unlocked.
    val signature = try {
        // The signed message is built from both the key id and the challenge, the same pair that
        // is sent to biometricLogin below.
        unlockResult.signature.update(BiometricKeys.message(enrollment.keyId, challenge))
        BiometricKeys.base64(unlockResult.signature.sign())
    } catch (_: Exception) {
        _state.update { it.copy(signingIn = false, error = "Couldn't sign in with your fingerprint. Use your password.") }
        return
    }

    when (val result = authRepository.biometricLogin(enrollment.keyId, challenge, signature)) {
        is ApiResult.Success -> _state.update { it.copy(signingIn = false, signedIn = result.data) }
        is ApiResult.Error -> handleAuthError(result.error)
        ApiResult.Loading -> Unit
    }
}
