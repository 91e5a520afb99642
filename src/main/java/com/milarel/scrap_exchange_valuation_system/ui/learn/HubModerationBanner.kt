/*
 * Shows a warning banner that sums up content waiting for moderation, with a Review action that
 * calls onOpen with the moderation destination. The message lists only the nonzero counts of
 * stories, events and reported posts, joined by a middle dot.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCounts
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Shield

/**
 * For example, stories 1, events 0 and reports 3 give the message "1 story · 3 reported posts"; if
 * all three are zero, the message is an empty string.
 */
@Composable
internal fun LazyItemScope.HubModerationBanner(
    counts: ModerationCounts,
    onOpen: (LearnDestination) -> Unit,
) {
    // Each count is paired with its singular and plural label; zero counts are left out.
    val parts = listOf(
        counts.stories to ("story" to "stories"),
        counts.events to ("event" to "events"),
        counts.reports to ("reported post" to "reported posts"),
    ).filter { it.first > 0 }.joinToString(" · ") { (count, labels) ->
        "$count ${if (count == 1) labels.first else labels.second}"
    }
    val openModeration = remember(onOpen) { { onOpen(LearnDestination.MODERATION) } }
    // The title uses counts.total as given rather than summing the three counts shown in the
    // message.
    InlineBanner(
        title = "${counts.total} waiting for review",
        tone = BannerTone.Warning,
        message = parts,
        icon = Icons.Outlined.Shield,
        actionLabel = "Review",
        onAction = openModeration,
    )
}
