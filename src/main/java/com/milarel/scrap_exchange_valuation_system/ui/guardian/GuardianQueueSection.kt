/*
 * Renders the "Needs attention" card of the guardian screen: a section header, then five tappable
 * rows, each pairing an icon, a title, a count taken from GuardianQueue and a subtitle. Tapping a
 * row calls onOpen with the single GuardianDestination tied to that row, so navigation stays with
 * the caller. The class is called like a function from a lazy list item, and the queue counts are
 * fixed for each instance.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonOff
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.milarel.scrap_exchange_valuation_system.data.model.GuardianQueue
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

import androidx.compose.material.icons.outlined.AutoStories
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Gavel

/**
 * Both fields are private vals, so showing new counts takes a new instance built with a fresh
 * GuardianQueue.
 */
internal class GuardianQueueSection(
    private val queue: GuardianQueue,
    private val onOpen: (GuardianDestination) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The md gap applies only between the header and the card, not inside the card.
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            SectionHeader("Needs attention")
            AppCard(contentPadding = PaddingValues(Spacing.xs)) {
                QueueRow(
                    Icons.Outlined.Flag, "Flagged content", queue.contentCases,
                    "Reported posts and listings",
                ) { onOpen(GuardianDestination.CONTENT_CASES) }
                // Dividers sit only between rows, so five rows get four hairlines, with none at
                // the top or bottom.
                HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                QueueRow(
                    Icons.Rounded.PersonOff, "User reports", queue.userCases,
                    "Scams, no-shows, abuse",
                ) { onOpen(GuardianDestination.USER_CASES) }
                HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                QueueRow(
                    Icons.Outlined.Gavel, "Disputes", queue.disputes,
                    "Weight, quality and payment disagreements",
                ) { onOpen(GuardianDestination.DISPUTES) }
                HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                // Two counts are summed here, so 3 pending stories and 2 pending events show as 5,
                // and both kinds open the same REVIEW_QUEUE screen.
                QueueRow(
                    Icons.Outlined.AutoStories, "Stories and events",
                    queue.pendingStories + queue.pendingEvents,
                    "Waiting for approval",
                ) { onOpen(GuardianDestination.REVIEW_QUEUE) }
                HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                QueueRow(
                    Icons.Outlined.Feedback, "Feedback", queue.newFeedback,
                    "New messages from users",
                ) { onOpen(GuardianDestination.FEEDBACK) }
            }
        }
    }
}
