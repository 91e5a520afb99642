/*
 * Fetches tutorials for one category and language and writes them into CommunityViewModel's state
 * as a loaded or failed section. The result is dropped when tutorialMaterial no longer equals
 * category or tutorialQuery no longer equals language, so a slow response cannot overwrite a newer
 * filter.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal class TutorialLoader(
    private val owner: CommunityViewModel,
    private val category: String,
    private val language: String,
) {
    suspend operator fun invoke() {
        val result = owner.repository.getTutorials(category, language)
        owner.uiState.update { state ->
            // Ignore results for a filter that is no longer selected
            if (state.tutorialMaterial != category || state.tutorialQuery != language) {
                state
            } else when (result) {
                is ApiResult.Success -> state.copy(
                    tutorials = SectionState.Loaded(result.data),
                )

                is ApiResult.Error -> state.copy(
                    tutorials = SectionState.Error(result.error.userMessage),
                )

                ApiResult.Loading -> state
            }
        }
    }
}
