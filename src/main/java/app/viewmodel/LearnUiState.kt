package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationQueue
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial

import com.milarel.scrap_exchange_valuation_system.data.model.ImpactCertificate
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactResult
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialCompletion

/**
 * Complete UI state for the Learn & Giveback screens: the hub, tutorials,
 * questions, stories, events, impact and moderation.
 */
data class LearnUiState(
    // Hub
    val hub: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.LearnHub> = ContentState.Loading,
    val isRefreshing: Boolean = false,
    // Tutorials
    val tutorialMaterial: String? = null,
    val tutorialQuery: String? = null,
    val tutorials: ContentState<List<Tutorial>> = ContentState.Loading,
    val tutorial: ContentState<Tutorial> = ContentState.Loading,
    val lastCompletion: TutorialCompletion? = null,
    // Giveback hub
    val questions: QuestionListState = QuestionListState(),
    val question: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion> = ContentState.Loading,
    val stories: StoryFeedState = StoryFeedState(),
    val myStories: ContentState<List<com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory>> = IdleState,
    // Events
    val eventScope: String? = null,
    val events: ContentState<List<com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent>> = ContentState.Loading,
    val event: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent> = ContentState.Loading,
    // Impact
    val impact: ImpactResult? = null,
    val isCalculating: Boolean = false,
    val certificate: ImpactCertificate? = null,
    val isIssuingCertificate: Boolean = false,
    // Moderation + transient actions
    val moderation: ContentState<ModerationQueue> = ContentState.Loading,
    val isSubmitting: Boolean = false,
    val message: String? = null,
    val featuredStories: List<com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory> = emptyList(),
    val featuredTutorials: ContentState<List<Tutorial>> = IdleState,
    // The events' search radius, and whether the server knew the user's location for it
    val distanceKm: Int? = null,
    val locationSet: Boolean = false,
)
