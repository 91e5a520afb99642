/*
 * Adds one lazy-list item to the learn hub that lists upcoming events under a header whose
 * subtitle depends on the event scope. This code does no navigation itself: the header action
 * sends LearnDestination.EVENTS to onOpen, and each card sends its event id to onOpenEvent,
 * leaving routing to the caller.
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

internal fun LazyListScope.hubEventsItem(
    hub: LearnHub,
    onOpen: (LearnDestination) -> Unit,
    onOpenEvent: (Int) -> Unit,
) {
    item {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Only the exact kind "local" gives a radius label, e.g. radiusKm 25 shows "Within 25
            // km"; any other kind, including other casing, falls back to the country-wide label.
            val nearLabel = if (hub.events.scope.kind == "local")
                "Within ${hub.events.scope.radiusKm} km"
            else "Across Pakistan"
            SectionHeader(
                title = "Upcoming events",
                subtitle = nearLabel,
                actionLabel = "All",
                onAction = { onOpen(LearnDestination.EVENTS) },
            )
            // An empty list shows an invitation to organise an event instead of cards.
            if (hub.events.items.isEmpty()) {
                Text(
                    "No events coming up nearby. Organise a workshop or collection drive!",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                hub.events.items.forEach { e ->
                    EventCard(e, onClick = { onOpenEvent(e.id) })
                }
            }
        }
    }
}
