/*
 * Fetches one tutorial by id from the learn view model's repository. It stores the result in the
 * state's tutorial field as LoadState.Loaded, or as LoadState.Error with a readable message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

class TutorialLoader2(
    private val viewModel: LearnViewModel,
    private val tutorialId: String
) {
    suspend operator fun invoke() {
        when (val result = viewModel.repository.getTutorial(tutorialId)) {
            is ApiResult.Loading -> Unit
            is ApiResult.Success -> viewModel.state.update {
                it.copy(
                    tutorial = LoadState.Loaded(result.data)
                )
            }
            is ApiResult.Error -> viewModel.state.update {
                it.copy(tutorial = LoadState.Error(result.error.getUserMessage()))
            }
        }
    }
}
