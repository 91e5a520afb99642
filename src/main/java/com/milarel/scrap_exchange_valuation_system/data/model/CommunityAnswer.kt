/*
 * Holds one answer linked by questionId and authorId, with its vote score, flags and an optional
 * embedded author; every field has a default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class CommunityAnswer(
    val id: Int = 0,
    val questionId: Int = 0,
    val authorId: Int = 0,
    val body: String = "",
    val voteScore: Int = 0,
    val isAccepted: Boolean = false,
    val isHidden: Boolean = false,
    val myVote: Int = 0,
    val isMine: Boolean = false,
    val createdAt: String = "",
    val author: CommunityAuthor? = null
)
