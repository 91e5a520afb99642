package com.milarel.scrap_exchange_valuation_system.data.model

/** What the listing editor shows after publishing or saving a draft: the listing's id and state. */
data class SmartPublishResult(
    val published: Boolean,
    val scrapId: Int?,
    val response: String? = null,
)
