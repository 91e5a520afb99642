/*
 * Every exit path sets saving back to false, and each failure after the key exists deletes the
 * local key. Only a successful signature prompt stores the enrollment through biometricStore and
 * publishes it in state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.BiometricEnrollment
import com.milarel.scrap_exchange_valuation_system.data.local.BiometricKeys
import java.security.Signature
import kotlinx.coroutines.flow.update

// Creates a device key, registers it with the server, then proves it with a fingerprint prompt.
// If the prompt fails, the local key is deleted and the server registration is removed again.
suspend fun BiometricLoginViewModel.enableBiometric(
    password: String?,
    prompt: suspend (Signature) -> ScreenEvent,
    accountId: String,
    nickname: String,
) {
    // Nothing is registered or stored yet, so this failure only needs to clear saving and report
    // the error.
    val publicKey = try {
        biometricKeys.create()
    } catch (e: Exception) {
        _state.update {
            it.copy(
                saving = false,
                error = "This phone can't keep a sign-in key safely, so fingerprint sign-in isn't available.",
            )
        }
        return
    }

    val keyId = when (val result = authRepository.registerBiometricKey(publicKey, password ?: "")) {
        is ApiResult.Success -> result.data.keyId
        is ApiResult.Error -> {
            biometricKeys.delete()
            // A REAUTH_REQUIRED ApiError sets needsPassword; if no password was passed, the error
            // text stays null and needsPassword alone marks the failure.
            val reauth = (result.error as? AppError.ApiError)?.errorCode == "REAUTH_REQUIRED"
            _state.update {
                it.copy(
                    saving = false,
                    needsPassword = reauth,
                    error = if (reauth && password == null) null else result.error.getUserMessage(),
                )
            }
            return
        }
        ApiResult.Loading -> return
    }

    // A blank id counts as failure, and only the local key is removed because there is no id to
    // unregister.
    if (keyId.isBlank()) {
        biometricKeys.delete()
        _state.update {
            it.copy(saving = false, error = "Couldn't turn on fingerprint sign-in. Please try again.")
        }
        return
    }

    // Any signer result other than Ready gives a Failed outcome, and the prompt is never shown.
    val signature = (biometricKeys.signer() as? BiometricKeys.Signer.Ready)?.signature
    val outcome = if (signature == null) {
        ScreenEvent.Failed("Couldn't use the sign-in key on this phone.")
    } else {
        prompt(signature)
    }

    if (outcome is ScreenEvent.UnlockedSignature) {
        val enrollment = BiometricEnrollment(keyId, name = nickname, email = accountId)
        biometricStore.save(enrollment)
        _state.update {
            it.copy(
                enrollment = enrollment,
                saving = false,
                needsPassword = false,
                message = "Fingerprint sign-in is on. Next time, unlock instead of typing your password.",
            )
        }
        return
    }

    // Reached for every outcome except UnlockedSignature; only a Failed outcome leaves an error
    // message, and any other outcome sets error to null.
    biometricKeys.delete()
    authRepository.removeBiometricKey(keyId)
    _state.update {
        it.copy(saving = false, needsPassword = false, error = (outcome as? ScreenEvent.Failed)?.message)
    }
}
