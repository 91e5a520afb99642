/*
 * Builds one lazy-list row by casting the item at index to Announcement and wrapping its action
 * buttons in an AnnouncementCard. A non-Announcement element or an out-of-range index throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement

@Composable
fun LazyItemScope.AnnouncementItemContent(
    items: List<*>,
    index: Int,
    onEdit: (Int) -> Unit,
    confirmDelegate: MutableState<Pair<AnnouncementAction, Announcement>?>,
) {
    val announcement = items[index] as Announcement
    AnnouncementCard(announcement) {
        AnnouncementActionButtons(announcement, onEdit, confirmDelegate)
    }
}
