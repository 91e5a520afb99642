package com.milarel.scrap_exchange_valuation_system.data.model

/** Payload for the Learn hub. */
data class LearnHub(
        val impact: ImpactResult = ImpactResult(),
        val tutorials: TutorialHub = TutorialHub(),
        val questions: List<CommunityQuestion> = emptyList(),
        val stories: List<SuccessStory> = emptyList(),
        val events: EventHub = EventHub(),
        val moderation: ModerationCounts? = null,
        val counts: LearnHubCounts = LearnHubCounts(),
)
