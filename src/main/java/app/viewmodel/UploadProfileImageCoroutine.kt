/*
 * Uploads profile image bytes for a profile view model. It first sets loading and clears old
 * messages, then stores either the returned profile with a success message or the error's user
 * message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage

internal class UploadProfileImageCoroutine(
    private val viewModel: ProfileViewModel,
    private val imageBytes: ByteArray,
) {
    suspend operator fun invoke() {
        // Each write copies the current state value again, so other fields changed during the
        // upload are kept.
        viewModel.state.value = viewModel.state.value.copy(loading = true, error = null, successMessage = null)
        when (val result = viewModel.repository.updateProfileImage(imageBytes)) {
            is ApiResult.Success -> {
                viewModel.state.value = viewModel.state.value.copy(
                    loading = false,
                    profile = result.data,
                    successMessage = "Profile photo updated",
                )
            }
            is ApiResult.Error -> viewModel.state.value = viewModel.state.value.copy(loading = false, error = result.error.userMessage)
            is ApiResult.Loading -> Unit
        }
    }
}
