/*
 * Fetches a question by id and stores it as loaded state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

suspend fun LoadQuestionAction(viewModel: LearnViewModel, questionId: Int) {
    when (val result = viewModel.repository.getQuestion(questionId)) {
        is ApiResult.Success -> viewModel.state.update { it.copy(question = LoadedState(result.data)) }
        is ApiResult.Error -> viewModel.state.update {
            // If a question is already loaded, a failed refresh keeps it; the error replaces only
            // a state that is not loaded.
            it.copy(question = it.question as? LoadedState ?: ErrorMessage(result.error.userMessage))
        }
        ApiResult.Loading -> Unit
    }
}
