/*
 * Chooses what the pull-to-refresh area shows from the content field of the shared hub UI state,
 * and redraws when that state changes. It must be invoked as a BoxScope extension, which only a
 * Box content lambda such as PullToRefreshBox's provides.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.LearnHubUiState
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadedState

/**
 * The hub body: loading skeletons, error state, or the curated hub content.
 * `align` is called on the pull-to-refresh BoxScope to center the error state.
 */
class LearnHubPullRefreshBody(
    private val viewModel: LearnViewModel,
    private val onOpen: (Int) -> Unit,
    private val onOpenTutorial: (Int) -> Unit,
    private val onOpenQuestion: (Int) -> Unit,
    private val onOpenEvent: (Int) -> Unit,
    private val uiStateDelegate: State<LearnHubUiState>,
) {
    @Composable
    fun BoxScope.invoke() {
        // Reading value during composition subscribes this body to the State, so a new state
        // object triggers recomposition.
        val uiState = uiStateDelegate.value
        when (val hub = uiState.content) {
            // While content is IdleState, three placeholder sections of 3, 2 and 4 rows stand in
            // for the hub.
            IdleState -> {
                Column(
                    modifier = Modifier.padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.lg),
                ) {
                    SectionSkeleton(lines = 3)
                    SectionSkeleton(lines = 2)
                    SectionSkeleton(lines = 4)
                }
            }
            is ErrorMessage -> {
                // Retry calls load with false, whereas the pull gesture in
                // LearnHubPullRefreshContent passes true.
                ErrorState(
                    message = hub.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = { viewModel.load(false) },
                )
            }
            is LoadedState -> {
                // The list state comes from the shared UI state rather than being created here, so
                // a freshly built body keeps the same scroll position. The in-list refresh action
                // goes to refresh, not load.
                HubContent(
                    hub = hub.value,
                    onOpen = onOpen,
                    onOpenTutorial = onOpenTutorial,
                    onOpenQuestion = onOpenQuestion,
                    onOpenEvent = onOpenEvent,
                    onRefresh = viewModel::refresh,
                    listState = uiState.listState,
                )
            }
        }
    }
}
