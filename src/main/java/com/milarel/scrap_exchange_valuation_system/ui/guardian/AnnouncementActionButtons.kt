/*
 * Shows an announcement's status line and a row with its read count and action buttons. Edit calls
 * onEdit with the announcement id at once. Archive, Restore and Delete only store an (action,
 * announcement) pair in confirmDelegate, leaving confirmation and the real work to whoever reads
 * that state. Archive and Restore are never shown together: archivedAt picks one.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

@Composable
internal fun AnnouncementActionButtons(
    announcement: Announcement,
    onEdit: (Int) -> Unit,
    confirmDelegate: MutableState<Pair<AnnouncementAction, Announcement>?>,
) {
    val editableUntil = announcement.editableUntil
    // Only editable == true counts, so null or false skips editTimeLeft. A null here, for either
    // reason, hides Edit and lets the status text fall through.
    val editWindowLeft = if (announcement.editable == true) editTimeLeft(editableUntil) else null
    // Edit time left wins over the archive date; otherwise an archived item shows "Archived" plus
    // its short date, and any other item shows the fixed message.
    val statusText = editWindowLeft ?: if (announcement.archivedAt != null) {
        listOf("Archived", ActivityFormat.shortDate(announcement.archivedAt)).joinToString(" ")
    } else {
        "Fixed: published more than 24 hours ago"
    }
    Text(
        statusText,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A missing count shows as "Read by 0".
        val readCount = announcement.readCount ?: 0
        val readText = "Read by " + readCount
        val textStyle = MaterialTheme.typography.labelMedium
        val color = MaterialTheme.colorScheme.onSurfaceVariant
        Text(readText, modifier = Modifier.weight(1f), color = color, style = textStyle)
        if (editWindowLeft != null) {
            GhostButton("Edit", remember(onEdit, announcement) { EditAnnouncementAction(onEdit, announcement) })
        }
        if (announcement.archivedAt != null) {
            // Each remember keeps one action object per announcement and rebuilds it when the
            // announcement changes.
            GhostButton("Restore", remember(announcement) { RestoreAnnouncementAction(announcement, confirmDelegate) })
        } else {
            GhostButton("Archive", remember(announcement) { ArchiveAnnouncementAction(announcement, confirmDelegate) })
        }
        GhostButton("Delete", remember(announcement) { DeleteAnnouncementAction(announcement, confirmDelegate) })
    }
}
