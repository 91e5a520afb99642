/*
 * Fetches the user's stories and, only on success, stores them as loaded myStories.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

class LoadMyStoriesRunner(val viewModel: LearnViewModel) {
    suspend fun run() {
        val result = this.viewModel.repository.getMyStories()
        if (result is ApiResult.Success) {
            // The compare-and-set loop retries on a fresh snapshot, so concurrent state changes
            // aren't overwritten.
            do {
                val oldValue = this.viewModel.state.value
            } while (!this.viewModel.state.compareAndSet(oldValue, oldValue.copy(myStories = LoadedState(result.data))))
        }
    }
}
