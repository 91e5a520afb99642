/*
 * Holds the guardian screen's state as one immutable value. Most sections are separate
 * ContentState values, so each can load or fail on its own, while cases and feedback have their
 * own state types. The flags cover announcement paging and submission, and message holds one
 * pending user-facing text.
 */
package app.viewmodel

data class GuardianUiState(
    val overview: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.GuardianOverview>,
    val healthDays: Int,
    val health: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth>,
    val cases: CaseListState,
    val user: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.ModeratedUser>,
    val disputes: ContentState<List<com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute>>,
    val announcements: ContentState<List<com.milarel.scrap_exchange_valuation_system.data.model.Announcement>>,
    val announcementTab: String,
    val announcementsHasMore: Boolean,
    val loadingOlderAnnouncements: Boolean,
    val feedback: FeedbackInboxState,
    val log: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.ModerationLogPage>,
    val isSubmitting: Boolean,
    val message: String?,
)
