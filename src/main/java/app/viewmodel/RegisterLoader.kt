/*
 * Sends a registration request built from the form fields and the onboarding phone, then writes
 * the outcome into the sign-in view model's authUiState. Every change to authUiState is copied
 * into savedState under the same key right after.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest

/** Submit the registration. On success the result is published and the auth state records the email in [AuthUiState.registrationSuccess]. */
internal class RegisterLoader(
    private val ahost: SignInViewModel,
    private val firstName: String,
    private val email: String,
    private val lastName: String,
    private val password: String,
    private val company: String?,
) {
    suspend fun load() {
        // Marks loading and clears any earlier error before the request starts.
        ahost.authUiState.value = ahost.authUiState.value.copy(isLoading = true, error = null)
        ahost.savedState["auth_ui_state"] = ahost.authUiState.value
        // A blank onboarding phone is sent as null.
        val phone = ahost.authUiState.value.onboardingPhone.takeIf { it.isNotBlank() }
        // Arguments are positional, so their order must match the RegisterRequest constructor.
        val request = RegisterRequest(
                firstName,
                email,
                lastName,
                password,
                phone,
                "",
                company
            )
        when (val result = ahost.authRepository.register(request)) {
            // No session in the answer: the account waits for its e-mail confirmation, so the
            // "Check your email" step shows and no sign-in result is published (as RegisterAction).
            is ApiResult.Success -> if (result.data.accessToken == null) {
                Usage.track(UsageEvent.SIGNUP_COMPLETED)
                ahost.authUiState.value = ahost.authUiState.value.copy(isLoading = false, verificationEmailSentTo = email)
                ahost.savedState["auth_ui_state"] = ahost.authUiState.value
            } else {
                // The answer carries an access token here, so the result is also published through
                // errorState.
                Usage.track(UsageEvent.SIGNUP_COMPLETED)
                ahost.errorState.value = result
                ahost.authUiState.value = ahost.authUiState.value.copy(
                    isLoading = false,
                    registrationSuccess = true,
                    registeredEmail = email,
                )
                ahost.savedState["auth_ui_state"] = ahost.authUiState.value
            }
            is ApiResult.Error -> {
                // On failure only the message and loading flag change, and the form fields stay.
                ahost.authUiState.value = ahost.authUiState.value.copy(isLoading = false, error = result.error.getUserMessage())
                ahost.savedState["auth_ui_state"] = ahost.authUiState.value
            }
            is ApiResult.Loading -> Unit
        }
    }
}
