/*
 * Holds a list of success stories plus an optional next cursor, defaulting to empty and null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class StoryPage(
  val items: List<SuccessStory> = kotlin.collections.emptyList(),
  val nextCursor: Int? = null,
)
