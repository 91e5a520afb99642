/*
 * Runs as a suspend function value that takes a coroutine scope. It marks the profile view model's
 * state as loading and shows a cached profile if none is held yet. It then replaces the profile
 * with the repository's result, or records an error message.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.data.repository.ProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the signed-in user's profile into [ProfileViewModel.state]; ProfileViewModel.refresh launches it. */
class ProfileLoader(private val viewModel: ProfileViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    /**
     * A getter, so every access reads the view model's current state flow rather than one captured
     * at construction.
     */
    private val _state get() = viewModel.state

    /** Loads the profile, surfacing an error message when the call fails. */
    override suspend fun invoke(scope: CoroutineScope) {
        run {
            // Clearing the previous error here hides an old message while a retry runs.
            _state.value = _state.value.copy(isLoading = true, error = null)
            // Show the cached profile immediately while the request runs.
            if (_state.value.profile == null) {
                // The cache is read only when no profile is held, so a refresh never replaces a
                // held profile with cached data.
                AppCache.peek<ProfileData>("profile", ProfileDataAdapter().type)?.let {
                    _state.value = _state.value.copy(profile = it.value)
                }
            }
            when (val result = viewModel.repository.getProfile()) {
                is ApiResult.Success -> _state.value = _state.value.copy(isLoading = false, profile = result.data)
                is ApiResult.Error -> _state.value = _state.value.copy(
                    isLoading = false,
                    error = result.error.getUserMessage(),
                )
                is ApiResult.Loading -> Unit
            }
        }
    }
}
