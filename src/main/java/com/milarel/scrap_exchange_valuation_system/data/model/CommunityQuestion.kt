/*
 * Holds one community question with its author, votes, optional answers and viewer-relative fields
 * such as myVote and canAccept.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * All properties have defaults, so a question can be created with no arguments.
 */
data class CommunityQuestion(
    val id: Int = 0,
    val authorId: Int = 0,
    val title: String = "",
    val body: String = "",
    val material: String? = null,
    val materialLabel: String? = null,
    val acceptedAnswerId: Int? = null,
    val answerCount: Int = 0,
    val voteScore: Int = 0,
    val isHidden: Boolean = false,
    val myVote: Int = 0,
    val isMine: Boolean = false,
    val createdAt: String = "",
    val author: CommunityAuthor? = null,
    val answers: List<CommunityAnswer>? = null,
    val canAccept: Boolean = false
)
