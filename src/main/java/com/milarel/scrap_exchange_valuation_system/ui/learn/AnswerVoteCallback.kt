/*
 * Turns a callback that takes only a score into one that also passes this answer's id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer

internal fun answerVoteCallback(onVoteAnswer: (Int, Int) -> Unit, answer: CommunityAnswer): (Int) -> Unit =
    { score -> onVoteAnswer(answer.id, score) }
