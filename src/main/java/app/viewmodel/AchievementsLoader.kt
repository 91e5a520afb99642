/*
 * Fetches achievements from the view model's repository and folds the result into its shared state
 * flow: success replaces the list, while an error keeps an already loaded list and otherwise shows
 * the error's user message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

class AchievementsLoader(private val vm: ActivityViewModel) {

    suspend operator fun invoke() {
        val result = vm.repository.getAchievements()
        vm.state.update { s ->
            when (result) {
                is ApiResult.Success -> s.copy(achievements = UiState.Loaded(result.data))
                is ApiResult.Error -> s.copy(
                    achievements = if (s.achievements is UiState.Loaded) s.achievements
                    else UiState.Error(result.error.userMessage),
                )
                // Loading leaves the state unchanged.
                ApiResult.Loading -> s
            }
        }
    }
}
