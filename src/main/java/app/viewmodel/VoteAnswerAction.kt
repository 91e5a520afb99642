package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer

suspend fun CommunityViewModel.voteAnswer(
questionId: Int,
vote: Int,
answer: CommunityAnswer
) {
when (val result = repository.voteAnswer(answer.id, vote)) {
is ApiResult.Success -> mapQuestion(questionId) { current ->
current.updateAnswer(answer.id) {
// The server's score and vote replace the local ones.
it.copy(voteScore = result.data.voteScore, myVote = result.data.myVote)
}
}

        is ApiResult.Error -> {
            // Restores the answer as it was before the vote.
            mapQuestion(questionId) { current ->
                current.updateAnswer(answer.id) { answer }
            }
            // The error is set after the rollback, so the restored answer is in place when it
            // shows.
            setError(result.error.userMessage)
        }
        else -> {}
    }
}

/** Replaces the answer [answerId] of this question with [transform] of it. */
private fun com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion.updateAnswer(
    answerId: Int,
    transform: (CommunityAnswer) -> CommunityAnswer,
) = copy(answers = answers?.map { if (it.id == answerId) transform(it) else it })
