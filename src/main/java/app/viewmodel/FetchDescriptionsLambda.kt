/*
 * Requests description suggestions for a listing and merges them into the view model's shared
 * state. The loading flag is raised first; on success the suggestions, recommended index and
 * possibly the description are stored, and on error only the flag is cleared.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update

internal class FetchDescriptionsLambda(
    private val viewModel: ListingViewModel2,
    private val title: String,
    private val minPrice: Double?,
    private val form: ListingUiState,
) {
    /** Asks the backend for description suggestions and pre-fills the recommended one. */
    suspend operator fun invoke() {
        viewModel._state.update { it.copy(isLoadingDescriptions = true) }
    // A missing resolved location name is sent as "Islamabad".
    val res = viewModel.repository.fetchDescriptionSuggestions(
      title = title,
      minPrice = minPrice,
      condition = form.condition,
      location = form.resolvedLocationName ?: "Islamabad"
    )
    when (res) {
      is ApiResult.Success -> {
        viewModel._state.update { cur ->
          // Overwrite only if user hasn't typed their own version
          val ai = res.data.descriptions.getOrNull(res.data.recommended ?: 0)
          // A null recommended index falls back to 0, and getOrNull gives null for an empty list
          // or an out-of-range index, which keeps the current text. For example, recommended 2
          // with three suggestions picks the third.
          val newDesc =
            if (ai != null && viewModel.autoDescription != null && cur.description == viewModel.autoDescription) {
                // Recording the new text lets a later fetch still recognise the field as untouched
                // and replace it again.
                viewModel.autoDescription = ai
                ai
              } else {
                cur.description
              }

          cur.copy(
            descriptions = res.data.descriptions,
            recommendedDescriptionIndex = res.data.recommended,
            description = newDesc,
            isLoadingDescriptions = false
          )
        }
      }
      is ApiResult.Error -> viewModel._state.update { it.copy(isLoadingDescriptions = false) }
      else -> {}
    }
    }
}
