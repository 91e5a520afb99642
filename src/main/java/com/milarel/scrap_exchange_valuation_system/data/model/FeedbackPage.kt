package com.milarel.scrap_exchange_valuation_system.data.model

import androidx.annotation.Keep

// Wrapper for the paginated feedback feed.

@Keep data class FeedbackPage(
    val items: List<com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = false
)
