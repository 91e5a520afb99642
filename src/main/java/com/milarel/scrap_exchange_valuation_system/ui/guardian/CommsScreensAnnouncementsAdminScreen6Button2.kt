/*
 * Renders the confirm button for a pending announcement action, and both its label and the request
 * it sends follow the action value. Each branch passes submitRequest a success message, a
 * repository call for the announcement's id and the view model's removeAnnouncement for that same
 * id. After that, the shared confirmDelegate is set to null in the same click, which drops the
 * pending pair.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import app.viewmodel.GuardianViewModel

class CommsScreensAnnouncementsAdminScreen6Button2(private val action: AnnouncementAction,
                               private val viewModel: GuardianViewModel,
                               private val announcement: Announcement,
                               private val confirmDelegate: MutableState<Pair<AnnouncementAction, Announcement>?>) {
    @Composable
    operator fun invoke() {
        PrimaryButton(
            text = when (action) {
                AnnouncementAction.ARCHIVE -> "Archive"
                AnnouncementAction.RESTORE -> "Restore"
                AnnouncementAction.DELETE -> "Delete"
            },
            onClick = {
                when (action) {
                    AnnouncementAction.ARCHIVE -> {
                        // The id is read into a local first, so the repository and removal lambdas
                        // both use the same value.
                        val id = announcement.id
                        viewModel.submitRequest(
                            "Announcement archived",
                            { viewModel.repository.archive(id) },
                            { viewModel.removeAnnouncement(id) },
                        )
                    }
                    AnnouncementAction.RESTORE -> {
                        val id = announcement.id
                        viewModel.submitRequest(
                            "Restored. It shows in the update center again.",
                            { viewModel.repository.restoreAnnouncement(id) },
                            { viewModel.removeAnnouncement(id) },
                        )
                    }
                    AnnouncementAction.DELETE -> {
                        val id = announcement.id
                        viewModel.submitRequest(
                            "Announcement deleted",
                            { viewModel.repository.deleteAnnouncement(id) },
                            { viewModel.removeAnnouncement(id) },
                        )
                    }
                }
                confirmDelegate.value = null
            },
            fullWidth = false,
        )
    }
}
