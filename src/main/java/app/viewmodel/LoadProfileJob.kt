/*
 * Loads the profile for a ProfileViewModel in stale-then-fresh order. It marks loading and clears
 * any error, shows the cached profile if none is displayed, then writes the repository result.
 * Each step replaces mutableState.value with a copy, so observers see each assignment in that
 * order.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.Cached
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData

internal class LoadProfileJob(
  private val viewModel: ProfileViewModel,
) {
  suspend fun run() {
    viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = true, error = null)
    if (viewModel.mutableState.value.profile == null) {
      val cached: Cached<ProfileData>? =
        AppCache.peek("profile", ProfileTypeToken().type)
      if (cached != null) viewModel.mutableState.value = viewModel.mutableState.value.copy(profile = cached.value)
    }
    // A Loading result leaves isLoading true, because only Success and Error reset it.
    when (val result = viewModel.profileRepository.getProfile()) {
      is ApiResult.Success ->
        viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = false, profile = result.data)
      is ApiResult.Error ->
        viewModel.mutableState.value =
          viewModel.mutableState.value.copy(isLoading = false, error = result.error.userMessage)
      is ApiResult.Loading -> Unit
    }
  }
}
