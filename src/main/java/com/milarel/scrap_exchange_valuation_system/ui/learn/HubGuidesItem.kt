/*
 * Adds one lazy-list item that shows tutorial progress and the next tutorials to take. The header
 * reads its counts from hub.tutorials.progress. A progress bar is drawn only when there are
 * tutorials to count. Each card passes its tutorial id to onOpenTutorial, and the header's All
 * action passes LearnDestination.TUTORIALS to onOpen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

// ------------------------------------------------------------------
// Identification guides section
// ------------------------------------------------------------------

internal fun LazyListScope.hubGuidesItem(
    hub: LearnHub,
    onOpen: (LearnDestination) -> Unit,
    onOpenTutorial: (Int) -> Unit,
) {
    item {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            SectionHeader(
                title = "Identification guides",
                subtitle = "${hub.tutorials.progress.completed} of ${hub.tutorials.progress.total} completed",
                actionLabel = "All",
                onAction = { onOpen(LearnDestination.TUTORIALS) },
            )
            // This guard keeps the division below from running with a zero total, which for floats
            // would give NaN. With no tutorials the bar is left out, while the header still reads
            // "0 of 0 completed".
            if (hub.tutorials.progress.total > 0) {
                // The fraction is completed over total, so 3 of 12 gives 0.25. It is passed as a
                // lambda, so the indicator reads it when it draws.
                LinearProgressIndicator(
                    progress = { hub.tutorials.progress.completed.toFloat() / hub.tutorials.progress.total.toFloat() },
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.extendedColors.hairline,
                )
            }
            // The finished message depends only on the next list being empty, not on the completed
            // and total counts.
            if (hub.tutorials.next.isEmpty()) {
                Text(
                    "You've finished every guide. Nice work!",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                hub.tutorials.next.forEach { t ->
                    TutorialCard(t, onClick = { onOpenTutorial(t.id) })
                }
            }
        }
    }
}
