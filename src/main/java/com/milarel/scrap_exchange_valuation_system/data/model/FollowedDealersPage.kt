package com.milarel.scrap_exchange_valuation_system.data.model

/** One page of followed dealers with its pagination info. */
data class FollowedDealersPage(
    val items: List<FollowedDealer> = emptyList(),
    val pagination: FavoritesPagination = FavoritesPagination()
)
