/*
 * Reacts to the near-end flag by setting the loading-more flag in the view model's state, then
 * launching the next page load.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel.LearnViewModel
import app.viewmodel.loadQuestionPage
import kotlinx.coroutines.launch

// Marks the question list as loading more and requests the next page once the list nears its end.
internal class QuestionsNearEndCollector(
    private val viewModel: LearnViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val store = viewModel._state
            val snapshot = store.value.questions
            // Page and filters come from this snapshot, taken before the update. If the snapshot
            // holds page 1, the load requests page 2.
            if (snapshot.hasMore && !snapshot.isLoadingMore && !snapshot.isLoading) {
                // This compare-and-set retry loop writes the flag onto the latest state without
                // overwriting concurrent changes.
                while (true) {
                    val current = store.value
                    val updated = current.copy(
                        questions = current.questions.copy(isLoadingMore = true),
                    )
                    if (store.compareAndSet(current, updated)) break
                }
                // The load runs in the view model's scope, not the collector's, and carries the
                // crash reporter's coroutine handler in its context.
                viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                    viewModel.loadQuestionPage(Triple(snapshot.sort, snapshot.material, snapshot.query), snapshot.page + 1)
                }
            }
        }
    }
}
