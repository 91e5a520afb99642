/*
 * Keeps the biometric sign-in screen state in one StateFlow, seeded with the enrollment held in
 * BiometricStore, and offers small operations that edit it. resetBiometric deletes the keystore
 * keys, clears the store and nulls enrollment in state, keeping those three in step; showMessage,
 * handleAuthError and onPasswordSignIn can all call it. uiState is the read-only view, and _state
 * hands the same mutable flow to package tasks.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.BiometricStore
import com.milarel.scrap_exchange_valuation_system.data.local.KeystoreBiometricKeys
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BiometricLoginViewModel(
    internal val authRepository: AuthRepository,
    internal val biometricKeys: KeystoreBiometricKeys,
    internal val biometricStore: BiometricStore,
) : ViewModel() {

    /**
     * The enrollment is read from the store once, at construction; after that it changes only
     * through resetBiometric.
     */
    private val _uiState = MutableStateFlow(
        BiometricUiState(
            enrollment = biometricStore.get(),
            signingIn = false,
            saving = false,
            needsPassword = false,
            error = null,
            message = null,
            signedIn = null,
        ),
    )
    val uiState: StateFlow<BiometricUiState> = _uiState.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val _state get() = _uiState

    fun showMessage(message: String) {
        // Any message shown this way also discards the stored biometric enrollment and key.
        resetBiometric()
        _uiState.update { it.copy(signingIn = false, error = message) }
    }

    fun handleAuthError(error: AppError) {
        // Only the BIOMETRIC_KEY_REVOKED code wipes the enrollment; every other error just shows
        // its message.
        if ((error as? AppError.ApiError)?.errorCode == "BIOMETRIC_KEY_REVOKED") resetBiometric()
        _uiState.update { it.copy(signingIn = false, error = error.getUserMessage()) }
    }

    fun resetBiometricState() {
        // Leaves enrollment in place, so biometric sign-in stays available.
        _uiState.update { it.copy(needsPassword = false, error = null) }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    fun resetBiometric() {
        biometricKeys.delete()
        biometricStore.clear()
        _uiState.update { it.copy(enrollment = null) }
    }

    /** Drops the finished biometric sign-in once the screen has acted on it. Written from LoginScreen. */
    fun clearAuthResponse() {
        _uiState.update { it.copy(signedIn = null) }
    }

    /** After a password sign-in, an enrollment stored for another account's email is dropped. Written from LoginScreen. */
    fun onPasswordSignIn(email: String) {
        val enrolledEmail = _uiState.value.enrollment?.email ?: return
        if (!enrolledEmail.equals(email, ignoreCase = true)) resetBiometric()
    }
}
