/*
 * Click handler for the Delete button that deletes nothing itself and only sets confirmDelegate to
 * (DELETE, announcement) for the confirmation step to act on.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement

internal class DeleteAnnouncementAction(
    private val announcement: Announcement,
    private val confirmDelegate: MutableState<Pair<AnnouncementAction, Announcement>?>,
) : () -> Unit {
    override fun invoke() {
        confirmDelegate.value = Pair(AnnouncementAction.DELETE, announcement)
    }
}
