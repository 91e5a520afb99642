/*
 * Click handler for the Edit button that passes the captured announcement's id to onEdit.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.Announcement

internal class EditAnnouncementAction(
    private val onEdit: (Int) -> Unit,
    private val announcement: Announcement,
) : () -> Unit {
    override fun invoke() {
        onEdit(announcement.id)
    }
}
