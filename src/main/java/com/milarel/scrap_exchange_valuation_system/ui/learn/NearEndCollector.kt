package com.milarel.scrap_exchange_valuation_system.ui.learn

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.viewmodel.LearnViewModel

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
        // Setting isLoadingMore before loadDetail means a repeated true cannot request the same
        // page twice. For example, from page 2 it loads page 3 once.
        if (detail.hasMore && !detail.isLoadingMore && !detail.isLoading) {
            state.update { it.copy(questions = detail.copy(isLoadingMore = true)) }
            viewModel.loadDetail(detail.page + 1)
        }
    }
}
