/*
 * Renders a Cancel button that sets the shared confirmDelegate to null, which drops the pending
 * action and announcement without sending any request.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton

class CommsScreensAnnouncementsAdminScreen6Button3(private val confirmDelegate: MutableState<Pair<AnnouncementAction, Announcement>?>) {
    @Composable
    operator fun invoke() {
        GhostButton("Cancel", { confirmDelegate.value = null })
    }
}
