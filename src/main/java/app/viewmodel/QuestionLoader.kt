/*
 * Fetches one question by id and stores it as the community view model's question state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

/** Load one question. A failed reload keeps an already loaded question. */
internal class QuestionLoader(private val viewModel: CommunityViewModel, private val questionId: Int) {
    suspend fun load() {
        when (val result = viewModel.repository.getQuestion(questionId)) {
            // No state change, so whatever was shown before stays.
            ApiResult.Loading -> Unit
            is ApiResult.Success -> viewModel.updateState { it.copy(question = LoadedState(result.data)) }
            is ApiResult.Error -> viewModel.updateState {
                // Null when nothing was loaded yet (or an error is shown), and then the error
                // replaces it.
                val current = it.question as? LoadedState
                it.copy(
                    question =
                        if (current != null) current
                        else ErrorState(result.error.getUserMessage()),
                )
            }
        }
    }
}
