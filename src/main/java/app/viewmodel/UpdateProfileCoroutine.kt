/*
 * Sends a profile update and tracks its progress in the view model's state. First it sets loading
 * and clears the old error and success messages. Then it builds and sends the request, and the
 * result either replaces the profile with a success message or sets an error.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.UpdateProfileRequest

suspend fun ProfileViewModel.updateProfileCoroutine(
    firstName: String?,
    lastName: String?,
    phone: String?,
    notifyEmail: Boolean?,
    notifySms: Boolean?,
    notifyPush: Boolean?,
    marketingConsent: Boolean?
) {
    _state.value = _state.value.copy(
        isLoading = true, error = null, successMessage = null
    )

    // Blank names become null. The phone and all the flags pass through unchanged, so an empty
    // phone string stays in the request as it is.
    val request = UpdateProfileRequest(
        firstName = firstName?.takeIf { it.isNotBlank() },
        lastName = lastName?.takeIf { it.isNotBlank() },
        phone = phone,
        notifyEmail = notifyEmail,
        notifySms = notifySms,
        notifyPush = notifyPush,
        marketingConsent = marketingConsent
    )

    val result = repository.updateProfile(request)
    when (result) {
        is ApiResult.Success -> {
            _state.value = _state.value.copy(
                isLoading = false, profile = result.data,
                successMessage = "Profile updated successfully"
            )
        }
        is ApiResult.Error -> {
            _state.value = _state.value.copy(
                isLoading = false, error = result.error.getUserMessage()
            )
        }
        is ApiResult.Loading -> { /* no-op */ }
    }
}
