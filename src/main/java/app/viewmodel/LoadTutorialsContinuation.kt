/*
 * Loads tutorials for a material and query, and stores them only if the screen still shows that
 * same search.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal suspend fun LearnViewModel.loadTutorials(query: String, material: String) {
    when (val result = repository.getTutorials(material, query)) {
        is ApiResult.Success -> state.update {
            // If the user changes the query from "a" to "b" while the "a" request runs, the "a"
            // result is dropped here.
            if (it.tutorialMaterial == material && it.tutorialQuery == query) it.copy(tutorials = ContentState.Loaded(result.data)) else it
        }
        is ApiResult.Error -> state.update {
            if (it.tutorialMaterial == material && it.tutorialQuery == query) it.copy(tutorials = ContentState.Error(result.error.userMessage)) else it
        }
        ApiResult.Loading -> Unit
    }
}
