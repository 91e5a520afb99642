package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementFeed

data class UpdatesUiState(
    val announcements: ContentState,
    val myFeedback: ContentState,
    val isSubmitting: Boolean,
    val message: String?,
) {
    /**
     * Null unless announcements loaded successfully. Success data must be an AnnouncementFeed, or
     * the cast throws.
     */
    val unreadImportantAnnouncement: Announcement?
        get() = (announcements as? ContentState.Success)
            ?.data?.let { it as AnnouncementFeed }?.items
            ?.firstOrNull { !it.read && it.priority == "IMPORTANT" }
}
