/*
 * Fetches the user's stories into state; a failed call leaves the previous list untouched.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

internal suspend fun LearnViewModel.loadMyStories() {
    val result = repository.getMyStories()
    if (result is ApiResult.Success) {
      state.update { it.copy(myStories = result.data) }
    }
  }
