/*
 * Renders one moderation log entry as stacked text lines: a title joining actor, action label and
 * target, then an optional note, then the event time. The ColumnScope argument is unused, but
 * callers must supply one, so the card can only be invoked from inside a column's content.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationLogEntry
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat

internal class ModerationLogEntryCard(
    private val entry: ModerationLogEntry,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // A null actorName shows as Admin. For a targetId of 42, the title ends in the target
        // label followed by #42.
        Text(
            text =
                "${entry.actorName ?: "Admin"} · " +
                    "${loggedAction(entry.action)} · " +
                    "${com.milarel.scrap_exchange_valuation_system.ui.guardian.targetName(entry.targetType)} #${entry.targetId}",
            style = MaterialTheme.typography.titleSmall,
        )
        // A null note leaves this line out entirely rather than showing empty text.
        entry.note?.let { Text(it, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall) }
        Text(
            ActivityFormat.eventTime(entry.createdAt),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
