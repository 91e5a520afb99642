/*
 * Fetches title suggestions for a listing description and folds them into the create-listing UI
 * state, with isFetchingSuggestions raised while the request runs. On success the full list and
 * the recommended index are stored. The title field is switched to the recommended entry only if
 * it still matches appliedTitle, the title this code last filled in.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update

suspend fun CreateListingViewModel.fetchTitleSuggestions(
    description: String,
    weightKg: Double?,
    state: ListingUiState
) {
    _uiState.update { it.copy(isFetchingSuggestions = true) }

    // The city falls back to a fixed name when no location has been resolved.
    val result = repository.fetchTitleSuggestions(
        description = description,
        itemWeightKg = weightKg,
        condition = state.condition,
        city = state.resolvedLocationName ?: "Islamabad"
    )

    if (result is ApiResult.Success) {
        _uiState.update { currentState ->
            // Only auto-fill if the title still holds the last applied suggestion
            val isTitleSafeToUpdate = appliedTitle != null && currentState.title == appliedTitle

            // A null index picks the first title, and an index past the end gives null, so with
            // two titles and recommended = 3 the title stays unchanged.
            val suggestedTitle = result.data.titles.getOrNull(result.data.recommended ?: 0)

            var updatedTitleState = currentState.title
            if (suggestedTitle != null && isTitleSafeToUpdate) {
                updatedTitleState = suggestedTitle
                appliedTitle = suggestedTitle // Track it!
            }

            currentState.copy(
                isFetchingSuggestions = false,
                title = updatedTitleState,
                titleSuggestions = result.data.titles,
                recommendedTitleIndex = result.data.recommended
            )
        }
    } else if (result is ApiResult.Error) {
        // A Loading result leaves the busy flag set.
        _uiState.update { it.copy(isFetchingSuggestions = false) }
    }
}
