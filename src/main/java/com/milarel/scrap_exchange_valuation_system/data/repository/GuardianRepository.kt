/*
 * Gives the moderation screens one coroutine-friendly entry point to the guardian and admin
 * endpoints of ApiService. Each method sends one call through safeApiCall, inherited from
 * BaseRepository, so results arrive as that wrapper's ApiResult type. Some methods first pack
 * loose arguments into request models. The repository keeps no state of its own beyond the
 * injected api, so the shown code imposes no call order.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeDecisionRequest
import com.milarel.scrap_exchange_valuation_system.data.model.FeedbackUpdateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.GuardianOverview
import com.milarel.scrap_exchange_valuation_system.data.model.ReinstateRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ResolveCaseRequest
import com.milarel.scrap_exchange_valuation_system.data.model.SuspendRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

/** Guardian/Admin moderation flows. */
class GuardianRepository(private val api: ApiService) : BaseRepository() {

    /**
     * This is the only method that declares its return type; the others take whatever type
     * safeApiCall infers from their ApiService call.
     */
    suspend fun overview(): ApiResult<GuardianOverview> = safeApiCall { api.getGuardianOverview() }

    suspend fun cases(status: String, type: String, page: Int) =
        safeApiCall { api.getCases(status, type, page) }

    suspend fun resolveCase(request: ResolveCaseRequest) =
        safeApiCall { api.resolveCase(request) }

    /**
     * The function name matches Kotlin's suspend modifier, which is a soft keyword and so is legal
     * as a name. The id is passed on its own, while the reason is wrapped in a SuspendRequest
     * body.
     */
    suspend fun suspend(id: Int, reason: String) =
        safeApiCall { api.suspendUser(id, SuspendRequest(reason)) }

    suspend fun reinstate(id: Int, note: String) =
        safeApiCall { api.reinstateUser(id, ReinstateRequest(note)) }

    /**
     * A null cursor is forwarded unchanged to getModerationLog.
     */
    suspend fun log(cursor: Int?) =
        safeApiCall { api.getModerationLog(cursor) }

    suspend fun user(id: Int) =
        safeApiCall { api.getModeratedUser(id) }

    /**
     * Both filters default to null, so announcements() with no arguments forwards two nulls.
     */
    suspend fun announcements(status: String? = null, before: Int? = null) =
        safeApiCall { api.getAdminAnnouncements(status, before) }

    suspend fun publish(request: AnnouncementRequest) =
        safeApiCall { api.publishAnnouncement(request) }

    suspend fun updateAnnouncement(id: Int, request: AnnouncementUpdateRequest) =
        safeApiCall { api.updateAnnouncement(id, request) }

    suspend fun archive(id: Int) =
        safeApiCall { api.archiveAnnouncement(id) }

    suspend fun feedback(status: String, page: Int) =
        safeApiCall { api.getFeedbackInbox(status, page) }

    /**
     * The status and the nullable reply go together into one FeedbackUpdateRequest.
     */
    suspend fun updateFeedback(id: Int, status: String, reply: String?) =
        safeApiCall { api.updateFeedback(id, FeedbackUpdateRequest(status, reply)) }

    suspend fun disputes() =
        safeApiCall { api.getOpenDisputes() }

    suspend fun decideDispute(id: Int, outcome: String, note: String) =
        safeApiCall { api.decideDispute(id, DisputeDecisionRequest(outcome, note)) }

    suspend fun deleteAnnouncement(id: Int) =
        safeApiCall { api.deleteAnnouncement(id) }

    suspend fun restoreAnnouncement(id: Int) =
        safeApiCall { api.restoreAnnouncement(id) }

    /**
     * The days value is forwarded without any range check here.
     */
    suspend fun health(days: Int) =
        safeApiCall { api.getMarketplaceHealth(days) }

    suspend fun feedbackSummary() =
        safeApiCall { api.getFeedbackSummary() }
}
