/*
 * Archives one announcement through the view model and then clears the pending archive selection.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import app.viewmodel.AnnouncementViewModel

/**
 * The repository archive call and the local removal both use the captured id. The selection is
 * cleared right away, without waiting for the request to finish.
 */
@Composable private fun ArchiveButtonContent(vm: AnnouncementViewModel, announcement: Announcement, archiving: MutableState<Announcement?>) = PrimaryButton("Archive", onClick = {
    val id = announcement.id
    vm.submitRequest("Announcement archived", { vm.repository.archive(id) }, { vm.removeAnnouncement(id) })
    archiving.value = null
}, fullWidth = false)
