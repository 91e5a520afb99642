/*
 * Lays out five moderation queue rows separated by thin dividers. Each row shows an icon, a title,
 * a pending count and a short description, and passes its GuardianDestination to onOpen when
 * tapped. Content emits the rows and dividers directly with no container of its own, so how they
 * stack depends on the layout the caller wraps around it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonOff
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.GuardianQueue
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.outlined.AutoStories
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Gavel

internal class QueueCardContent(
        private val queue: GuardianQueue,
        private val onOpen: (GuardianDestination) -> Unit
) {
    /**
     * Dividers sit only between rows: five rows and four dividers, with none at the start or end.
     */
    @Composable
    fun Content() {
        // The trailing lambda is QueueRow's last argument. It captures onOpen together with this
        // row's fixed destination.
        QueueRow(
                Icons.Outlined.Flag,
                "Flagged content",
                queue.contentCases,
                "Reported posts and listings",
        ) { onOpen(GuardianDestination.CONTENT_CASES) }
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        QueueRow(
                Icons.Rounded.PersonOff,
                "User reports",
                queue.userCases,
                "Scams, no-shows, abuse",
        ) { onOpen(GuardianDestination.USER_CASES) }
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        QueueRow(
                Icons.Outlined.Gavel,
                "Disputes",
                queue.disputes,
                "Weight, quality and payment disagreements",
        ) { onOpen(GuardianDestination.DISPUTES) }
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        // Stories and events share one row. Their pending counts are added, so 2 stories and 3
        // events show 5, and both kinds open the review queue.
        QueueRow(
                Icons.Outlined.AutoStories,
                "Stories and events",
                queue.pendingStories + queue.pendingEvents,
                "Waiting for approval",
        ) { onOpen(GuardianDestination.REVIEW_QUEUE) }
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        // Takes the same arguments in the same order as the rows above, written on one line.
        QueueRow(Icons.Outlined.Feedback, "Feedback", queue.newFeedback, "New messages from users") {
            onOpen(GuardianDestination.FEEDBACK)
        }
    }
}
