/*
 * Holds a vote score and a myVote value, both defaulting to zero.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class VoteResult(
    val voteScore: Int = 0,
    val myVote: Int = 0
)
