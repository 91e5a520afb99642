package com.milarel.scrap_exchange_valuation_system.data.model

// One page of community questions.
data class QuestionPage(
    val items: List<CommunityQuestion> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = false
)
