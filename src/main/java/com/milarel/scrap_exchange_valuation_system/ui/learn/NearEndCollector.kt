package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.viewmodel.LearnViewModel
import app.viewmodel.loadQuestionPage
import kotlinx.coroutines.launch

/**
 * Requests the next page only on a true emission.
 */
internal class NearEndCollector(private val viewModel: LearnViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            return
        }
        var state = viewModel.state
        var detail = state.value.questions
        // Setting isLoadingMore before loadQuestionPage means a repeated true cannot request the
        // same page twice. For example, from page 2 it loads page 3 once.
        if (detail.hasMore && !detail.isLoadingMore && !detail.isLoading) {
            state.update { it.copy(questions = detail.copy(isLoadingMore = true)) }
            viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                viewModel.loadQuestionPage(Triple(detail.sort, detail.material, detail.query), detail.page + 1)
            }
        }
    }
}
