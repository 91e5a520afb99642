/*
 * Shows the feedback inbox as a horizontally scrolling row of status filter chips above a list
 * area whose content depends on the loading state in FeedbackInboxState. Tapping a chip asks
 * GuardianViewModel to load feedback for that status. The list area shows a skeleton, an error, an
 * empty message or the cards. Each card's button writes that feedback into the shared replying
 * state, which the caller owns.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import app.viewmodel.GuardianViewModel
import app.viewmodel.FeedbackInboxState

/** Body of the Guardian → Feedback tab: status filter chips + the inbox list. */
@Composable
internal fun FeedbackInboxContent(
    padding: PaddingValues,
    inbox: FeedbackInboxState,
    viewModel: GuardianViewModel,
    replying: MutableState<AppFeedback?>
) {
    Column(Modifier.fillMaxSize().padding(padding)) {
        // Status filter chips, scrollable horizontally.
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())
                .padding(horizontal = Spacing.screen, vertical = Spacing.sm),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
        ) {
            // A null entry in STATUSES gets no count, because s?.let skips the summary lookup.
            STATUSES.forEach { s ->
                val count = s?.let { inbox.summary?.byStatus?.get(it) }
                // The count is appended only when the summary has one, so a count of 3 gives
                // "Label (3)" and a missing count gives just the label.
                ChoiceChip(
                    "${feedbackStatusLabel(s)}${count?.let { " ($it)" }.orEmpty()}",
                    inbox.status == s, onClick = { viewModel.loadFeedback(s) }
                )
            }
        }
        // weight(1f) gives this box the height left below the chip row, so the list scrolls inside
        // it rather than pushing the chips off-screen.
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // Branch order matters: loading and error states are shown only while the list is
            // empty, so a reload over existing items keeps the cards visible.
            when {
                inbox.isLoading && inbox.items.isEmpty() -> Column(Modifier.padding(Spacing.screen)) {
                    SectionSkeleton(lines = 5)
                }
                // Retry reads the status from the view model's current state, not from inbox, and
                // falls back to the first STATUSES entry when that status is null.
                inbox.error != null && inbox.items.isEmpty() -> ErrorState(
                    inbox.error!!, Modifier.align(Alignment.Center),
                    onRetry = { viewModel.loadFeedback(viewModel.state.value.feedback.status ?: STATUSES.first()) }
                )
                // If the list is empty but not loading, not loaded and without an error, the else
                // branch draws an empty LazyColumn.
                inbox.loaded && inbox.items.isEmpty() -> EmptyState(
                    Icons.Outlined.Inbox, "Nothing here", Modifier.align(Alignment.Center), "No feedback with this status."
                )
                else -> LazyColumn(
                    Modifier.fillMaxSize().contentMaxWidth(),
                    contentPadding = PaddingValues(Spacing.screen), verticalArrangement = Arrangement.spacedBy(Spacing.md),
                ) {
                    // Keying by id keeps each card's identity stable when the list reloads or
                    // reorders.
                    items(inbox.items, key = { it.id }) { f ->
                        FeedbackCard(f) {
                            // The label depends on whether the feedback already has an admin
                            // reply.
                            GhostButton(
                                if (f.adminReply == null) "Reply / update" else "Edit reply",
                                { replying.value = f }
                            )
                        }
                    }
                }
            }
        }
    }
}
