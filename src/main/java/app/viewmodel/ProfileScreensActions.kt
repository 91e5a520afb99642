package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.model.UpdateProfileRequest
import java.security.Signature
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The profile screens' actions (written from the screens that call them): each one starts the
// view model's own task for it in viewModelScope.

/** Changes the password; the outcome lands in isLoading, error and successMessage of the state. */
fun ProfileViewModel.updatePassword(oldPassword: String, newPassword: String) {
    viewModelScope.launch(CrashReporter.coroutineHandler) { changePasswordCoroutine(this@updatePassword, oldPassword, newPassword) }
}

/** Uploads the edited profile photo. */
fun ProfileViewModel.updateProfilePhoto(imageBytes: ByteArray) {
    viewModelScope.launch(CrashReporter.coroutineHandler) { ProfilePhotoUpload(this@updateProfilePhoto, imageBytes)() }
}

/** Turns selling on for a buying-only account (role "both"); the profile or the error lands in the state. */
fun ProfileViewModel.requestSellerRole() {
    _state.value = _state.value.copy(isLoading = true, error = null, successMessage = null)
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        when (val result = repository.updateProfile(UpdateProfileRequest(role = "both"))) {
            is ApiResult.Success -> _state.value = _state.value.copy(isLoading = false, profile = result.data)
            is ApiResult.Error -> _state.value = _state.value.copy(isLoading = false, error = result.error.userMessage)
            ApiResult.Loading -> Unit
        }
    }
}

/** Downloads the account's data; the file lands in [MyDataUiState.export]. */
fun MyDataViewModel.export() {
    if (state.value.exporting) return
    state.update { it.copy(exporting = true, message = null) }
    viewModelScope.launch(CrashReporter.coroutineHandler) { runExport() }
}

/** Applies a friend's referral code. */
fun ReferralViewModel.apply(code: String) {
    if (state.value.isApplying) return
    state.update { it.copy(isApplying = true, applyError = null) }
    viewModelScope.launch(CrashReporter.coroutineHandler) { ApplyReferralCoroutine(this@apply, code)() }
}

/**
 * Turns on fingerprint sign-in for the signed-in account: [prompt] shows the fingerprint prompt for
 * the new key. The account is kept under its e-mail, with the name as nickname.
 */
fun BiometricLoginViewModel.enableBiometric(
    password: String?,
    prompt: suspend (Signature) -> ScreenEvent,
    name: String?,
    email: String?,
) {
    if (_state.value.saving) return
    _state.update { it.copy(saving = true, error = null) }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        enableBiometric(password, prompt, email.orEmpty(), name ?: email.orEmpty())
    }
}
