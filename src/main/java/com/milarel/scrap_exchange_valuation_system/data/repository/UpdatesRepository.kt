package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementFeed
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedbackRequest
import com.milarel.scrap_exchange_valuation_system.data.model.MarkReadRequest
import com.milarel.scrap_exchange_valuation_system.data.model.MarkReadResult
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.google.gson.reflect.TypeToken

/**
 * Announcements feed + app feedback submission.
 *
 *   - [announcements] fetches the announcement feed, cached under "announcements".
 *   - [markRead] marks announcements as read.
 *   - [myFeedback] lists the feedback the user has sent.
 *   - [sendFeedback] submits an app-feedback entry.
 */
class UpdatesRepository(private val api: ApiService) : BaseRepository() {

    /**
     * Served through cachedApiCall under the key "announcements". The anonymous TypeToken supplies
     * AnnouncementFeed as a runtime Type.
     */
    suspend fun announcements(): ApiResult<AnnouncementFeed> =
        cachedApiCall("announcements", object : TypeToken<AnnouncementFeed>() {}.type) {
            api.getAnnouncements()
        }

    /**
     * ids defaults to null and is passed into MarkReadRequest unchanged, not replaced by an empty
     * list.
     */
    suspend fun markRead(ids: List<Int>? = null): ApiResult<MarkReadResult> = safeApiCall {
        api.markAnnouncementsRead(MarkReadRequest(ids))
    }

    /**
     * Unlike announcements, the feedback calls skip the cache and reach the API on every call.
     */
    suspend fun myFeedback(): ApiResult<List<AppFeedback>> = safeApiCall {
        api.getMyFeedback()
    }

    suspend fun sendFeedback(request: AppFeedbackRequest): ApiResult<AppFeedback> = safeApiCall {
        api.sendFeedback(request)
    }
}
