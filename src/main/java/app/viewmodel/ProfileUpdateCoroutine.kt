package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.UpdateProfileRequest

/** Saves the edited profile through the repository and reports the outcome in the profile state. */
class ProfileUpdateCoroutine(
    private val viewModel: ProfileViewModel,
    private val name: String?,
    private val location: String?,
    private val role: String?,
    private val isPrivateProfile: Boolean?,
    private val newsletterOptIn: Boolean?,
    private val showEmail: Boolean?,
    private val showPhone: Boolean?,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Both messages are cleared before the request, so an earlier success or error is not
        // shown next to the new result.
        viewModel.state.value = viewModel.state.value.copy(isSaving = true, error = null, successMessage = null)

        // A blank name or location is sent as null.
        val request = UpdateProfileRequest(
            name = name?.takeIf { it.isNotBlank() },
            location = location?.takeIf { it.isNotBlank() },
            null,
            role = role,
            isPrivateProfile = isPrivateProfile,
            newsletterOptIn = newsletterOptIn,
            showEmail = showEmail,
            showPhone = showPhone
        )

        // A Loading result changes nothing, so isSaving stays true.
        when (val result = viewModel.repository.updateProfile(request)) {
            is ApiResult.Success -> {
                // Copies the current state value rather than the one set before the call, so
                // changes made while suspended are kept.
                viewModel.state.value = viewModel.state.value.copy(
                    isSaving = false,
                    profile = result.data,
                    successMessage = "Profile updated successfully"
                )
            }
            is ApiResult.Error -> {
                // On error the previously loaded profile is kept.
                viewModel.state.value = viewModel.state.value.copy(
                    isSaving = false,
                    error = result.error.getUserMessage()
                )
            }
            is ApiResult.Loading -> Unit
        }
    }
}

/**
 * The profile fields the profile screens save; a null field is left unchanged on the server.
 * Runs ProfileViewModel.updateProfile's launch with no argument defaulted.
 */
fun ProfileViewModel.updateProfile(
    name: String? = null,
    location: String? = null,
    role: String? = null,
    isPrivateProfile: Boolean? = null,
    newsletterOptIn: Boolean? = null,
    showEmail: Boolean? = null,
    showPhone: Boolean? = null,
) = ProfileViewModel.updateProfile(this, name, location, role, isPrivateProfile, newsletterOptIn, showEmail, showPhone, 0)
