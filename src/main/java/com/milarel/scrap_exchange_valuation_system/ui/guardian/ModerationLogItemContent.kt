/*
 * Renders one moderation log entry of a lazy list as a card, looking up the entry by the index the
 * list supplies.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationLogEntry
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

// Item content of the moderation log list: one card per entry.
private class ModerationLogItemContent(private val items: List<ModerationLogEntry>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val entry = items[index]
        // AppCard stacks the lines with Spacing.xs between them.
        AppCard(
            spacing = Spacing.xs
        ) {
            // The summary gives actor, action, target type and targetId, and shows "Admin" when
            // actorName is null.
            Text(
                "${entry.actorName ?: "Admin"} · ${loggedAction(entry.action)} · ${targetName(entry.targetType)} #${entry.targetId}",
                style = MaterialTheme.typography.titleSmall
            )
            // The note line appears only for entries that have a note.
            entry.note?.let {
                Text(it, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall)
            }
            // ActivityFormat.eventTime formats createdAt, which is shown in the muted
            // onSurfaceVariant colour.
            Text(
                ActivityFormat.eventTime(entry.createdAt),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }

    }
}
