package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.UpdateProfileRequest

/** Saves the edited profile through the repository and reports the outcome in the profile state. */
class ProfileUpdateCoroutine(
    private val viewModel: ProfileViewModel,
    private val firstName: String?,
    private val lastName: String?,
    private val phone: String?,
    private val emailAlerts: Boolean?,
    private val smsAlerts: Boolean?,
    private val pushAlerts: Boolean?,
    private val marketingConsent: Boolean?
) {
    suspend fun run() {
        // Both messages are cleared before the request, so an earlier success or error is not
        // shown next to the new result.
        viewModel.state.value = viewModel.state.value.copy(isLoading = true, errorMessage = null, successMessage = null)

        // Blank names are sent as null.
        val request = UpdateProfileRequest(
            firstName = firstName?.takeIf { it.isNotBlank() },
            lastName = lastName?.takeIf { it.isNotBlank() },
            null,
            phone = phone,
            emailAlerts = emailAlerts,
            smsAlerts = smsAlerts,
            pushAlerts = pushAlerts,
            marketingConsent = marketingConsent
        )

        // A Loading result changes nothing, so isLoading stays true.
        when (val result = viewModel.repository.updateProfile(request)) {
            is ApiResult.Success -> {
                // Copies the current state value rather than the one set before the call, so
                // changes made while suspended are kept.
                viewModel.state.value = viewModel.state.value.copy(
                    isLoading = false,
                    profile = result.data,
                    successMessage = "Profile updated successfully"
                )
            }
            is ApiResult.Error -> {
                // On error the previously loaded profile is kept.
                viewModel.state.value = viewModel.state.value.copy(
                    isLoading = false,
                    errorMessage = result.error.getUserMessage()
                )
            }
            is ApiResult.Loading -> Unit
        }
    }
}
