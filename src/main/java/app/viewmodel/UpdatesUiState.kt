/*
 * Holds the updates screen: announcements and the user's own feedback as content states, a
 * submitting flag, a message, and a derived unread important announcement.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementFeed

data class UpdatesUiState(
    val announcements: ContentState<AnnouncementFeed>,
    val myFeedback: ContentState<List<com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback>>,
    val isSubmitting: Boolean,
    val message: String?,
) {
    /**
     * Null unless announcements is a LoadedState; otherwise it is the first item with read false
     * and priority exactly "IMPORTANT", or null if no item matches.
     */
    val unreadImportantAnnouncement: Announcement?
        get() = (announcements as? LoadedState)
            ?.data?.let { it as AnnouncementFeed }?.items
            ?.firstOrNull { !it.read && it.priority == "IMPORTANT" }
}
