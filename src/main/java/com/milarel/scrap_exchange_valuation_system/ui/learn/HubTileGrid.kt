/*
 * Lays out four tappable tiles in a two-by-two grid for guides, Q&A, stories and events. Each
 * tile's subtitle comes from hub data and switches to an inviting prompt when the relevant count
 * is zero. Each tap calls onOpen with that tile's destination. Every tile has weight 1, so the two
 * tiles in each row split its width evenly.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.ui.activity.MaterialPalette
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoStories
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.MenuBook

@Composable
internal fun HubTileGrid(
    hub: LearnHub,
    onOpen: (LearnDestination) -> Unit,
) {
    // The zero-total check comes first, so an empty tutorial list never reads "All 0 done".
    // Completed at or above total counts as finished: 5 of 5 gives "All 5 done", and 3 of 5 gives
    // "3 of 5 done".
    val guideSubtitle = hub.tutorials.progress.let {
        when {
            it.total == 0 -> "Spot materials"
            it.completed >= it.total -> "All ${it.total} done"
            else -> "${it.completed} of ${it.total} done"
        }
    }
    // This counts the event items held in hub.events, not a field in hub.counts as the other tiles
    // use.
    val eventsNearby = hub.events.items.size

    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Each click lambda is remembered with onOpen as its key, so it keeps the same
            // identity across recompositions until the callback changes.
            LearnTile(
                Icons.Outlined.MenuBook,
                "Guides",
                guideSubtitle,
                MaterialPalette.color("copper"),
                remember(onOpen) { { onOpen(LearnDestination.TUTORIALS) } },
                Modifier.weight(1f, fill = true),
            )
            LearnTile(
                Icons.Outlined.Forum,
                "Q&A",
                hub.counts.unanswered.let {
                    // For example, 2 unanswered gives "2 need an answer", while zero or a negative
                    // value shows "Ask anything".
                    if (it > 0) "$it need an answer" else "Ask anything"
                },
                MaterialTheme.colorScheme.primary,
                remember(onOpen) { { onOpen(LearnDestination.QUESTIONS) } },
                Modifier.weight(1f, fill = true),
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            LearnTile(
                Icons.Outlined.AutoStories,
                "Stories",
                hub.counts.stories.let {
                    if (it > 0) "$it real wins" else "Share yours"
                },
                MaterialTheme.extendedColors.warning,
                remember(onOpen) { { onOpen(LearnDestination.STORIES) } },
                Modifier.weight(1f, fill = true),
            )
            LearnTile(
                Icons.Outlined.Event,
                "Events",
                if (eventsNearby > 0) "$eventsNearby coming up" else "Plan one",
                MaterialPalette.color("glass"),
                remember(onOpen) { { onOpen(LearnDestination.EVENTS) } },
                Modifier.weight(1f, fill = true),
            )
        }
    }
}
