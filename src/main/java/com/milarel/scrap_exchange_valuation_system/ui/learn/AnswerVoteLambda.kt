/*
 * Binds one answer's id to a two-argument vote callback, so a vote control only has to supply the
 * vote value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer

internal class AnswerVoteLambda(
    private val onVoteAnswer: (Int, Int) -> Unit,
    private val answer: CommunityAnswer,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        onVoteAnswer(answer.id, value)
    }
}
