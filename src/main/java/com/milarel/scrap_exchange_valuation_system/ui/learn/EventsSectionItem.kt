/*
 * Renders the upcoming-events block of the learn hub as a lazy-list item. It shows a header whose
 * subtitle depends on the event scope, then either an empty-state message or one card per event.
 * The class implements the composable item-content function type, so an instance can stand in for
 * an item's content lambda. The hub snapshot and both callbacks are fixed at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal class EventsSectionItem(
    private val hub: LearnHub,
    private val onOpen: (LearnDestination) -> Unit,
    private val onOpenEvent: (String) -> Unit,
): @Composable LazyItemScope.() -> Unit { @Composable
    override fun invoke(itemScope: LazyItemScope): Unit {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(Spacing.md),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Only a scope kind exactly equal to "local" shows the radius, so radiusKm
                        // 25 gives "Within 25 km". Any other kind, including a different letter
                        // case, falls back to the nationwide text.
                        val subtitle = if (hub.events.scope.kind == "local")
                            "Within ${hub.events.scope.radiusKm} km" else "Across Pakistan"
                        SectionHeader(
                            title = "Upcoming events",
                            subtitle = subtitle,
                            action = "All",
                            onAction = { onOpen(LearnDestination.EVENTS) }
                        )
                        if (hub.events.items.isEmpty()) {
                            Text(
                                "No events coming up nearby. Organise a workshop or collection drive!",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        } else {
                            // Each card passes its event's id, not its list position, to the
                            // open-event callback.
                            hub.events.items.forEach { event ->
                                EventCard(event, { onOpenEvent(event.id) })
                            }
                        }
                    }
                }
}
