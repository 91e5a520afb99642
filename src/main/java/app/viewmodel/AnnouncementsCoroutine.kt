/*
 * Fetches the next, older page of announcements for one tab and merges it into the shared
 * view-model state. The request asks for items before the last loaded item's id, so existingItems
 * must not be empty.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import kotlinx.coroutines.flow.update

suspend fun announcementsCoroutine(owner: AnnouncementsViewModel3, category: String, existingItems: List<Announcement>) {
    val result = owner.guardianRepository.announcements(status = category, before = existingItems.last().id)
    owner.mutableState.update {
        when {
            // If the user switched tabs while the request ran, the page is dropped and only the
            // loading flag is cleared.
            it.announcementTab != category -> it.copy(loadingOlderAnnouncements = false)
            result is ApiResult.Loading -> it
            result is ApiResult.Success -> {
                val response = result.data
                val additions = response.filter { announcement -> existingItems.isEmpty() || existingItems.none { existing -> existing.id == announcement.id } }
                // Only unseen ids are appended, and a full page of 30 means more may follow: 30
                // results leave paging on, while 12 turn it off.
                it.copy(
                        announcements = LoadedState(existingItems + additions),
                        announcementsHasMore = response.size == 30,
                        loadingOlderAnnouncements = false,
                )
            }
            else -> it.copy(
                    loadingOlderAnnouncements = false,
                    message = (result as ApiResult.Error).error.getUserMessage(),
            )
        }
    }
}
