/*
 * Carries a liked flag and a like count; by default it is unliked with zero likes.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class LikeResult(
    val liked: Boolean = false,
    val likeCount: Int = 0
)
