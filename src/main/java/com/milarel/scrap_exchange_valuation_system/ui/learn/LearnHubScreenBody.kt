/*
 * Wraps the Learn hub screen in a pull-to-refresh container and chooses what to draw from the load
 * state in a shared State<LearnUiState>. Content is the entry point: it feeds the state's
 * isRefreshing flag to PullToRefreshBox and renders the body inside the box. The body shows
 * skeleton sections while idle, a centered error with a retry action on failure, and HubContent
 * with the hub data and current query once loaded. Pull, error retry and HubContent's retry all
 * end in the view model's retry, and the navigation callbacks pass through to HubContent
 * unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.viewmodel.ErrorLoadState
import app.viewmodel.IdleLoadState
import app.viewmodel.LearnViewModel
import app.viewmodel.LearnUiState
import app.viewmodel.LoadedState
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/** Pull-to-refresh scaffold shell + content switch for [LearnHubScreen]. */
internal class LearnHubScreenBody(
    private val viewModel: LearnViewModel,
    private val pullState: PullToRefreshState,
    private val uiState: State<LearnUiState>,
    private val onOpen: (String) -> Unit,
    private val onOpenTutorial: (String) -> Unit,
    private val onOpenQuestion: (String) -> Unit,
    private val onOpenEvent: (String) -> Unit,
) {

    /**
     * Runs on a pull gesture; the spinner then tracks uiState's isRefreshing rather than any local
     * flag.
     */
    private fun startRefreshing() = viewModel.retry()
    /**
     * Used by the error view's retry button and also calls retry, so both paths start the same
     * reload.
     */
    private fun stopRefreshing() = viewModel.retry()

    @Composable
    fun Content(padding: PaddingValues) {
        // Reading uiState.value here recomposes this call when isRefreshing flips, so the
        // indicator shows and hides from view model state alone.
        PullToRefreshBox(
            isRefreshing = uiState.value.isRefreshing,
            onRefresh = { startRefreshing() },
            modifier = Modifier.fillMaxSize().padding(padding),
            state = pullState,
        ) { recomposeContent() }
    }

    /**
     * The BoxScope receiver supplies Modifier.align, which centers the error view inside the
     * refresh box.
     */
    @Composable
    private fun BoxScope.recomposeContent() {
        // Binding load lets the is-branches smart-cast it to read message or value.
        when (val load = uiState.value.loadState) {
            // Matched by equality rather than an is-check.
            IdleLoadState -> Column(
                modifier = Modifier.padding(Spacing.screen),
                verticalArrangement = Arrangement.spacedBy(Spacing.lg),
            ) {
                SectionSkeleton(Modifier, 3)
                SectionSkeleton(Modifier, 2)
                SectionSkeleton(Modifier, 4)
            }
            is ErrorLoadState -> ErrorState(
                message = load.message,
                modifier = Modifier.align(Alignment.Center),
                onRetry = { stopRefreshing() },
            )
            is LoadedState -> HubContent(
                hub = load.value,
                onOpen = onOpen,
                onOpenTutorial = onOpenTutorial,
                onOpenQuestion = onOpenQuestion,
                onOpenEvent = onOpenEvent,
                onRetry = viewModel::retry,
                query = uiState.value.query,
            )
        }
    }
}
