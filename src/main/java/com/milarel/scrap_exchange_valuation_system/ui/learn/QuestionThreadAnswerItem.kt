/*
 * Renders one answer of a question thread as an AnswerCard and binds each callback to that answer
 * through its action object. Whether accepting is offered comes from the question's canAccept
 * flag, so it is the same for every answer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion

@Composable
internal fun LazyItemScope.QuestionThreadAnswerItem(items: List<CommunityAnswer>, index: Int, question: CommunityQuestion, onVoteAnswer: (CommunityAnswer, Boolean) -> Unit, onAccept: (CommunityAnswer) -> Unit, onReport: (CommunityAnswer, String) -> Unit) {
    // The index must lie within items, or this lookup throws.
    var search = items[index]
    var canAccept = question.canAccept
    AnswerCard(
        answer = search,
        canAccept = canAccept,
        onVote = VoteAnswerAction(onVoteAnswer, search),
        onAccept = AcceptAnswerAction(onAccept, search),
        onReport = ReportAnswerAction(onReport, search)
    )
}
