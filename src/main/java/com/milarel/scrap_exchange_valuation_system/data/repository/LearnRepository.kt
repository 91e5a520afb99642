/*
 * Wraps each ApiService endpoint for tutorials, community questions and answers, success stories,
 * events, impact calculation and moderation in one repository. Every method runs its network call
 * inside safeApiCall inherited from BaseRepository, so callers always get an ApiResult instead of
 * the raw response. The only state is the injected api. Methods do not depend on one another and
 * can be called in any order. Some methods reshape their arguments first: search text is filtered,
 * plain values are wrapped in request objects, and booleans become action strings.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.AcceptRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AcceptResult
import com.milarel.scrap_exchange_valuation_system.data.model.AnswerRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AskQuestionRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import com.milarel.scrap_exchange_valuation_system.data.model.CreateEventRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CreateStoryRequest
import com.milarel.scrap_exchange_valuation_system.data.model.EventList
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactCertificate
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactItemRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactResult
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.data.model.LikeResult
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationQueue
import com.milarel.scrap_exchange_valuation_system.data.model.QuestionPage
import com.milarel.scrap_exchange_valuation_system.data.model.ReportRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ReportResult
import com.milarel.scrap_exchange_valuation_system.data.model.ResolveReportsRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ResolveResult
import com.milarel.scrap_exchange_valuation_system.data.model.ReviewRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RsvpRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RsvpResult
import com.milarel.scrap_exchange_valuation_system.data.model.StoryPage
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialCompletion
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialList
import com.milarel.scrap_exchange_valuation_system.data.model.VoteRequest
import com.milarel.scrap_exchange_valuation_system.data.model.VoteResult
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

/** Tutorials, community Q&A, success stories, events, impact and moderation. */
class LearnRepository(private val api: ApiService) : BaseRepository() {

    // ---- tutorials ----
    // Search queries shorter than two characters (after trimming) are not sent.
    suspend fun getTutorials(material: String, query: String? = null): ApiResult<TutorialList> = safeApiCall {
        // The trimmed text is what gets sent, not the original. For example, "  a " trims to "a",
        // which is one character, so null is sent. "  ab " trims to "ab" and is sent. A null query
        // stays null.
        api.getTutorials(material, query?.trim()?.takeIf { it.length >= 2 })
    }

    /**
     * The identifier is forwarded as given, so the caller can pass either a numeric id as text or
     * a slug.
     */
    suspend fun getTutorial(idOrSlug: String): ApiResult<Tutorial> = safeApiCall { api.getTutorial(idOrSlug) }

    suspend fun completeTutorial(id: Int): ApiResult<TutorialCompletion> = safeApiCall { api.completeTutorial(id) }

    // ---- community Q&A ----
    suspend fun getQuestions(
        sort: String, page: Int, material: String, query: String?
    ): ApiResult<QuestionPage> = safeApiCall {
        // Unlike getTutorials, this query is not trimmed before the length check. A " a" input is
        // two characters, so it passes and is sent with its space. An empty string becomes null.
        api.getQuestions(
            sort = sort, page = page, material = material,
            query = query?.takeIf { it.length >= 2 },
        )
    }

    suspend fun getQuestion(id: Int): ApiResult<CommunityQuestion> = safeApiCall { api.getQuestion(id) }

    suspend fun askQuestion(request: AskQuestionRequest): ApiResult<CommunityQuestion> = safeApiCall { api.askQuestion(request) }

    suspend fun answer(questionId: Int, body: String): ApiResult<CommunityAnswer> = safeApiCall {
        // The plain body text is wrapped in an AnswerRequest. The question id goes separately as
        // the path argument.
        api.answerQuestion(questionId, AnswerRequest(body))
    }

    suspend fun accept(questionId: Int, answerId: Int?): ApiResult<AcceptResult> = safeApiCall {
        // answerId is nullable and is forwarded unchanged inside AcceptRequest, including when it
        // is null.
        api.acceptAnswer(questionId, AcceptRequest(answerId))
    }

    suspend fun voteQuestion(id: Int, value: Int): ApiResult<VoteResult> = safeApiCall {
        // The vote value is wrapped in VoteRequest with no range check here. Any Int the caller
        // supplies reaches the server.
        api.voteQuestion(id, VoteRequest(value))
    }

    suspend fun voteAnswer(id: Int, value: Int): ApiResult<VoteResult> = safeApiCall {
        // This uses the same VoteRequest wrapping as voteQuestion but targets the answer endpoint,
        // so an answer id must be passed, not a question id.
        api.voteAnswer(id, VoteRequest(value))
    }

    suspend fun report(request: ReportRequest): ApiResult<ReportResult> = safeApiCall { api.reportContent(request) }

    // ---- success stories ----
    suspend fun getStories(cursor: Int?): ApiResult<StoryPage> = safeApiCall { api.getStories(cursor) }

    suspend fun getMyStories(): ApiResult<List<SuccessStory>> = safeApiCall { api.getMyStories() }

    suspend fun createStory(request: CreateStoryRequest): ApiResult<SuccessStory> = safeApiCall { api.createStory(request) }

    suspend fun likeStory(id: Int): ApiResult<LikeResult> = safeApiCall { api.likeStory(id) }

    // ---- events ----
    suspend fun getEvents(scope: String, radiusKm: Int): ApiResult<EventList> = safeApiCall {
        // The scope text and radius are passed through without validation. A zero or negative
        // radius is sent as is.
        api.getEvents(scope, radiusKm)
    }

    suspend fun getEvent(id: Int): ApiResult<CommunityEvent> = safeApiCall { api.getEvent(id) }

    suspend fun createEvent(request: CreateEventRequest): ApiResult<CommunityEvent> = safeApiCall { api.createEvent(request) }

    /**
     * The going flag is wrapped in RsvpRequest, so both joining and withdrawing go through this
     * one call.
     */
    suspend fun rsvp(id: Int, going: Boolean): ApiResult<RsvpResult> = safeApiCall { api.rsvpEvent(id, RsvpRequest(going)) }

    suspend fun getHub(): ApiResult<LearnHub> = safeApiCall { api.getLearnHub() }

    // ---- impact + certificate ----
    suspend fun calculateImpact(items: List<ImpactItemRequest>): ApiResult<ImpactResult> = safeApiCall {
        // The list is wrapped in ImpactRequest without filtering, so an empty list is still sent.
        api.calculateImpact(ImpactRequest(items))
    }

    suspend fun issueCertificate(): ApiResult<ImpactCertificate> = safeApiCall { api.issueImpactCertificate() }

    // ---- moderation ----
    suspend fun getModeration(): ApiResult<ModerationQueue> = safeApiCall { api.getModerationQueue() }

    suspend fun reviewStory(id: Int, approve: Boolean, reason: String): ApiResult<SuccessStory> = safeApiCall {
        // The approve flag maps to the action string "approve" when true and "reject" when false.
        // The reason is sent in both cases.
        api.reviewStory(id, ReviewRequest(if (approve) "approve" else "reject", reason))
    }

    suspend fun reviewEvent(id: Int, approve: Boolean, reason: String): ApiResult<CommunityEvent> = safeApiCall {
        // This uses the same approve/reject mapping as reviewStory, but the result is the updated
        // CommunityEvent.
        api.reviewEvent(id, ReviewRequest(if (approve) "approve" else "reject", reason))
    }

    suspend fun resolveReports(targetType: String, targetId: Int, remove: Boolean): ApiResult<ResolveResult> = safeApiCall {
        // The remove flag maps to "remove" when true and "dismiss" when false. The target is
        // identified by the type string together with the id.
        api.resolveReports(ResolveReportsRequest(targetType, targetId, if (remove) "remove" else "dismiss"))
    }
}
