/*
 * Chooses what the hub shows inside the pull-to-refresh box from the overview state: skeleton
 * sections while loading, a centred error with a retry, or the full hub content on success. On
 * success it also reads level, streak, insight and action usage from the same UI state. It builds
 * the quick-action list with QuickActions.build using the seller and buyer flags, and passes that
 * list to HubContent. It wires HubContent's callbacks back to the view model and the caller.
 * Opening the goal editor only sets the shared editingGoal flag to true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

import app.viewmodel.ActivityHubViewModel
import app.viewmodel.UiState

/**
 * Pull-to-refresh content: shows skeleton when loading, error, or hub content.
 */
internal class ActivityHubPullContent(
    private val viewModel: ActivityHubViewModel,
    private val isSeller: Boolean,
    private val isBuyer: Boolean,
    private val editingGoal: MutableState<Boolean>,
    private val onQuickAction: (QuickActionItem) -> Unit,
    private val onOpenTarget: (QuickTarget) -> Unit,
    private val onOpenTimelineItem: (TimelineItem) -> Unit,
    private val uiState: State<ActivityHubUiState>,
) {
    @Composable
    fun BoxScope.Content() {
        // Binding the overview to state2 lets the Error and Success branches smart-cast it, so
        // they can read message and data.
        when (val state2 = uiState.value.overview) {
            UiState.Loading -> {
                Column(
                    modifier = Modifier.padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.lg),
                ) {
                    // Three placeholder sections of 2, 4 and 3 lines stand in for the hub while
                    // the overview loads.
                    SectionSkeleton(lines = 2)
                    SectionSkeleton(lines = 4)
                    SectionSkeleton(lines = 3)
                }
            }
            is UiState.Error -> {
                // Modifier.align is reachable only because Content extends BoxScope; this retry
                // calls refresh(false), while a pull and HubContent's refresh callback call
                // refresh(true).
                ErrorState(
                    state2.message,
                    Modifier.align(Alignment.Center),
                    { viewModel.refresh(false) },
                )
            }
            is UiState.Success -> {
                val state = state2.data
                val level = uiState.value.level
                val streak = uiState.value.streak
                val insight = uiState.value.insight
                // The list is built from the overview's quick actions plus the recorded usage and
                // both role flags, and is rebuilt on every recomposition of this branch.
                val quickActions = QuickActions.build(
                    state.quickActions,
                    uiState.value.actionUsage,
                    isSeller,
                    isBuyer,
                )

                HubContent(
                    state,
                    level,
                    streak,
                    insight,
                    quickActions,
                    { showGoalEditor(editingGoal) },
                    { quickAction -> handleQuickAction(viewModel, onQuickAction, quickAction) },
                    onOpenTarget,
                    onOpenTimelineItem,
                    { setRefreshing(viewModel) },
                )
            }
        }
    }

    companion object {

        private fun setRefreshing(vm: ActivityHubViewModel) {
            vm.refresh(true)
        }

        /**
         * Shows goal editor for quick action.
         */
        private fun showGoalEditor(editingGoal: MutableState<Boolean>) {
            editingGoal.value = true
        }

        /**
         * Handles quick action by invoking viewModel and callback.
         */
        private fun handleQuickAction(
            vm: ActivityHubViewModel,
            onQuickAction: (QuickActionItem) -> Unit,
            item: QuickActionItem,
        ) {
            // The view model records only the item id, and it does so before the caller's handler
            // receives the whole item.
            vm.recordQuickAction(item.id)
            onQuickAction(item)
        }
    }
}
