/*
 * Renders the guardian's feedback inbox as a horizontally scrolling row of status filter chips
 * above a body area. Depending on the inbox state, the body shows a loading skeleton, an error, an
 * empty message or the list of feedback cards. Chip taps and the retry action ask the view model
 * to reload feedback for a status, and the FeedbackInboxState passed back in then drives what is
 * drawn. A card's button writes its feedback into the caller-owned replying state, handing that
 * item to whatever reply UI the caller shows.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inbox
import app.viewmodel.FeedbackInboxState
import app.viewmodel.GuardianViewModel
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Used as the LazyColumn item key so each card keeps its state when the list changes; Compose
 * requires these keys to be unique within one list.
 */
private fun feedbackKey(feedback: AppFeedback) = feedback.id

@Composable
internal fun FeedbackInboxScreenContent(
    padding: PaddingValues,
    inbox: FeedbackInboxState,
    viewModel: GuardianViewModel,
    replying: MutableState<AppFeedback?>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
    ) {
        // Status filter counts come from the summary aggregate.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = Spacing.screen, vertical = Spacing.sm),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.Top
        ) {
            // A null status never gets a count, so its chip shows the label alone. For other
            // statuses the count is appended only when the summary has an entry, e.g. a status
            // mapped to 3 reads "label (3)". A chip is selected when it equals inbox.status.
            STATUSES.forEach { status ->
                val count = if (status != null) inbox.summary?.byStatus?.get(status) else null
                val label = feedbackStatusLabel(status)
                        ChoiceChip(
                            label = label + (count?.let { " ($it)" } ?: ""),
                    selected = inbox.status == status,
                    onClick = remember(viewModel, status) { { viewModel.loadFeedback(status) } }
                )
            }
        }

        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // Order matters: the first three branches apply only while the list is empty, so a
            // reload or a later error keeps showing the existing items. When loading and an error
            // coincide on an empty list, the skeleton wins.
            when {
                inbox.isLoading && inbox.items.isEmpty() -> {
                    Column(modifier = Modifier.padding(Spacing.screen)) {
                        SectionSkeleton(lines = 5)
                    }
                }

                inbox.error != null && inbox.items.isEmpty() -> {
                    // Retry reloads using the status held in the view model's current UI state
                    // rather than inbox.status, and falls back to the first entry of STATUSES when
                    // that status is null.
                    ErrorState(
                        message = inbox.error,
                        modifier = Modifier.align(Alignment.Center),
                                                onRetry = { viewModel.loadFeedback(viewModel.uiState.value.feedback.status ?: STATUSES.first()) }
                    )
                }

                // This branch needs the loaded flag. An empty state that is neither loading,
                // failed nor loaded falls through to the list branch and draws an empty list.
                inbox.loaded && inbox.items.isEmpty() -> {
                    EmptyState(
                        modifier = Modifier.align(Alignment.Center),
                        icon = Icons.Outlined.Inbox,
                        title = "Nothing here",
                        message = "No feedback with this status."
                    )
                }

                else -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().contentMaxWidth(),
                        contentPadding = PaddingValues(Spacing.screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.md)
                    ) {
                        // The button reads "Edit reply" once adminReply is set. Tapping it stores
                        // this feedback in replying.
                        items(items = inbox.items, key = { feedback -> feedbackKey(feedback) }) { feedback ->
                            FeedbackCard(
                                feedback = feedback,
                                                                content = {
                                    GhostButton(
                                        text = if (feedback.adminReply == null) "Reply / update" else "Edit reply",
                                        onClick = { replying.value = feedback }
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
