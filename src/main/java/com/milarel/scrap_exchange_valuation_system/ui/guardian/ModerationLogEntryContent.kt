/*
 * Draws the body of one moderation log card inside a column: a summary line, an optional note and
 * a formatted time.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationLogEntry
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat

// Card body of one moderation log entry: summary line, optional note and time.
internal class ModerationLogEntryContent(private val entry: ModerationLogEntry) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // If actorName is null and targetId is 42, the line reads "Admin · <action> · <target>
        // #42". The action and target type go through loggedAction and targetName.
        Text(
            "${entry.actorName ?: "Admin"} · ${loggedAction(entry.action)} · ${targetName(entry.targetType)} #${entry.targetId}",
            style = MaterialTheme.typography.titleSmall
        )
        // No note line is drawn when note is null.
        entry.note?.let {
            Text(it, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall)
        }
        Text(
            ActivityFormat.eventTime(entry.createdAt),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )

    }
}
