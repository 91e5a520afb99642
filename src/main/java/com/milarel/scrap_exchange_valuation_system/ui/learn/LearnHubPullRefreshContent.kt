/*
 * Wraps the hub screen in a Material 3 pull-to-refresh container that fills the space left by the
 * padding passed to invoke. One State drives both the spinner flag and the body, so the indicator
 * and the content read the same snapshot. A pull calls load(true) on the view model. On each
 * composition of the content lambda a new body is built and entered with with(...), so its
 * BoxScope extension runs in the box's scope.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.viewmodel.LearnHubUiState
import app.viewmodel.LearnViewModel

/**
 * Pull-to-refresh layer for the curated hub.
 *
 * The body (loading skeletons / error / [HubContent]) is invoked inside the
 * `PullToRefreshBox` content scope (for `Alignment.Center` on the error state).
 */
@OptIn(ExperimentalMaterial3Api::class)
class LearnHubPullRefreshContent(
    private val viewModel: LearnViewModel,
    private val pullState: PullToRefreshState,
    private val uiStateDelegate: State<LearnHubUiState>,
    private val onOpen: (Int) -> Unit,
    private val onOpenTutorial: (Int) -> Unit,
    private val onOpenQuestion: (Int) -> Unit,
    private val onOpenEvent: (Int) -> Unit,
) {
    @Composable
    fun invoke(padding: PaddingValues) {
        // The spinner shows while the view model keeps isRefreshing set, and the gesture alone
        // never clears it.
        PullToRefreshBox(
            isRefreshing = uiStateDelegate.value.isRefreshing,
            onRefresh = { viewModel.load(true) },
            modifier = Modifier.fillMaxSize().padding(padding),
            state = pullState,
            content = {
                with(
                    LearnHubPullRefreshBody(
                        viewModel = viewModel,
                        onOpen = onOpen,
                        onOpenTutorial = onOpenTutorial,
                        onOpenQuestion = onOpenQuestion,
                        onOpenEvent = onOpenEvent,
                        uiStateDelegate = uiStateDelegate,
                    ),
                ) { invoke() }
            },
        )
    }
}
