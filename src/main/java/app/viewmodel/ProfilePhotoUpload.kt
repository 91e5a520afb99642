/*
 * Uploads raw image bytes as the profile picture and takes the profile view model's state through
 * a loading cycle. On success the profile is replaced with the one the repository returns.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

/** Uploads a new profile photo. */
internal class ProfilePhotoUpload(
    private val viewModel: ProfileViewModel,
    private val imageBytes: ByteArray,
) {
    suspend operator fun invoke() {
        // Sets the loading flag and clears any earlier error and success message first, so an old
        // message from a previous attempt does not appear beside this one.
        viewModel.mutableState.value =
            viewModel.mutableState.value.copy(isLoading = true, error = null, successMessage = null)
        // Each branch reads mutableState.value again after the suspending upload instead of
        // reusing the earlier copy, so changes made to the state during the upload are kept.
        when (val result = viewModel.profileRepository.updateProfileImage(imageBytes)) {
            is ApiResult.Success -> viewModel.mutableState.value =
                viewModel.mutableState.value.copy(
                    isLoading = false,
                    profile = result.data,
                    successMessage = "Profile photo updated",
                )
            is ApiResult.Error -> viewModel.mutableState.value =
                viewModel.mutableState.value.copy(isLoading = false, error = result.error.getUserMessage())
            is ApiResult.Loading -> Unit
        }
    }
}
