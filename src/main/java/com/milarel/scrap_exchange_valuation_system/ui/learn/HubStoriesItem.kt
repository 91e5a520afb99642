/*
 * Adds one lazy-list item that lists success stories as cards, or shows a prompt to share one when
 * there are none. The header's All action passes LearnDestination.STORIES to onOpen. That is the
 * only navigation this item offers.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal fun LazyListScope.hubStoriesItem(
    hub: LearnHub,
    onOpen: (LearnDestination) -> Unit,
) {
    item {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            SectionHeader(
                title = "Success stories",
                actionLabel = "All",
                onAction = { onOpen(LearnDestination.STORIES) },
            )
            if (hub.stories.isEmpty()) {
                Text(
                    "No stories yet. Share how scrap trading helped you.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                // Each story goes to StoryCard with null for both of its other arguments. No
                // callback from this function is passed to the cards.
                hub.stories.forEach { s -> StoryCard(s, null, null) }
            }
        }
    }
}
