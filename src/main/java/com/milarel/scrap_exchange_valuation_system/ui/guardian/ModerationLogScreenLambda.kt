/*
 * Renders the moderation log area from the guardian UI state. The state is read through a State
 * delegate, and the log field picks one of four views: a loading skeleton, an error whose retry
 * calls the view model's loadLog, an empty message, or a lazy list of cards. Each card's body
 * comes from ModerationLogEntryContent. Any other log state renders nothing inside the padded box.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import app.viewmodel.ContentState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ErrorState as FailedState
import app.viewmodel.GuardianUiState
import app.viewmodel.GuardianViewModel
import app.viewmodel.IdleLoadState
import app.viewmodel.LoadedState

/**
 * Content of the moderation log screen: a skeleton while loading, an error with retry,
 * an empty state, or the list of logged decisions.
 */
internal class ModerationLogScreenLambda(
    private val viewModel: GuardianViewModel,
    private val uiStateDelegate: State<GuardianUiState>,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading the delegate inside the composable subscribes this content to the state, so a
        // new GuardianUiState recomposes it and picks the matching branch again.
        val uiState by uiStateDelegate

        // The caller's padding is applied once here, so every branch sits inside the same insets.
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // Only the log field is inspected, and the else branch leaves the box empty for any
            // state not listed.
            when (val state = uiState.log) {
                // Idle and loading share the skeleton, so a log that has not been requested yet
                // shows placeholders rather than the empty message.
                ContentState.Loading, IdleLoadState -> Column(
                    modifier = Modifier.padding(Spacing.screen),
                ) {
                    SectionSkeleton(lines = 5)
                }
                is FailedState -> ErrorState(
                    message = state.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = viewModel::loadLog,
                )
                is LoadedState -> {
                    val page = state.data
                    // A loaded page with zero items gets the empty state instead of a blank list.
                    if (page.items.isEmpty()) {
                        EmptyState(
                            Icons.Outlined.History,
                            title = "No decisions yet",
                            modifier = Modifier.align(Alignment.Center),
                            message = "Every moderation decision will be recorded here.",
                        )
                    } else {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .contentMaxWidth(),
                            contentPadding = PaddingValues(Spacing.screen),
                            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                        ) {
                            // Keying by id ties each card to its entry across updates, and ids
                            // must be unique within the page because LazyColumn rejects duplicate
                            // keys.
                            items(
                                items = page.items,
                                key = { it.id },
                            ) { item ->
                                AppCard(spacing = Spacing.xs) { ModerationLogEntryContent(item)(this) }
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
