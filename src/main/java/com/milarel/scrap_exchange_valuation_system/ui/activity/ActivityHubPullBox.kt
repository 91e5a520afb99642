/*
 * Wraps the activity hub screen in a Material 3 pull-to-refresh container that is driven by the
 * shared UI state. The spinner shows while the state's isRefreshing flag is true, and a pull calls
 * the view model's refresh with true. The box's body is handed to ActivityHubPullContent, which
 * receives the same view model, role flags, goal-editor flag, callbacks and state holder.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import app.viewmodel.ActivityHubViewModel

/**
 * Boxed pull-to-refresh wrapper.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ActivityHubPullBox(
    private val viewModel: ActivityHubViewModel,
    private val pullState: PullToRefreshState,
    private val uiState: State<ActivityHubUiState>,
    private val isSeller: Boolean,
    private val isBuyer: Boolean,
    private val editingGoal: MutableState<Boolean>,
    private val onQuickAction: (QuickActionItem) -> Unit,
    private val onOpenTarget: (QuickTarget) -> Unit,
    private val onOpenTimelineItem: (TimelineItem) -> Unit,
) {
    @Composable
    fun Content(padding: PaddingValues) {
        // Reading uiState.value here makes Compose recompose this function when the state changes,
        // so the indicator follows the view model.
        val isRefreshing = uiState.value.isRefreshing
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { setRefreshing(viewModel) },
            modifier = Modifier.fillMaxSize().padding(padding),
            state = pullState,
        ) {
            val content = ActivityHubPullContent(
                viewModel,
                isSeller,
                isBuyer,
                editingGoal,
                onQuickAction,
                onOpenTarget,
                onOpenTimelineItem,
                uiState,
            )
            // Content is a BoxScope extension member, so it takes content as dispatch receiver and
            // the BoxScope of the PullToRefreshBox lambda as extension receiver.
            with(content) { Content() }
        }
    }

    companion object {

        /**
         * Always passes true; the error retry in ActivityHubPullContent passes false instead.
         */
        private fun setRefreshing(vm: ActivityHubViewModel) {
            vm.refresh(true)
        }
    }
}
