package app.viewmodel

/**
 * No field has a default, so every construction site must supply all of them.
 */
internal data class GuardianUiState(
    val overview: ContentState,
    val healthDays: Int,
    val health: ContentState,
    val cases: CaseList,
    val user: ContentState,
    val disputes: ContentState,
    val announcements: ContentState,
    val announcementTab: String,
    val announcementsHasMore: Boolean,
    val loadingOlderAnnouncements: Boolean,
    val feedback: FeedbackInboxState,
    val log: ContentState,
    val isSubmitting: Boolean,
    val message: String?,
)
