/*
 * Sends a vote on one community answer and updates that question's answer list with the outcome.
 * On success it takes the server's score and vote; on failure it puts back the passed-in answer
 * and sets an error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer

internal suspend fun voteAnswerCoroutine(
    vm: LearnViewModel,
    questionId: Int,
    answerId: Int,
    answer: CommunityAnswer,
) {
    when (val result = vm.repository.voteAnswer(questionId, answerId)) {
        is ApiResult.Success -> {
            vm.updateQuestionState(questionId) { state ->
                state.copy(sortedAnswers = state.sortedAnswers.map {
                    // Only the answer with the matching ID changes; the others and the list order
                    // stay as they are.
                    if (it.answerId == answerId) it.copy(score = result.data.score, userVote = result.data.userVote) else it
                })
            }
        }
        is ApiResult.Error -> {
            // Restore the answer as it was before the vote
            vm.updateQuestionState(questionId) { state ->
                state.copy(sortedAnswers = state.sortedAnswers.map {
                    // The caller's answer snapshot replaces whatever is currently shown for this
                    // ID.
                    if (it.answerId == answerId) answer else it
                })
            }
            vm.setErrorMessage(result.error.getUserMessage())
        }
        is ApiResult.Loading -> {}
    }
}
