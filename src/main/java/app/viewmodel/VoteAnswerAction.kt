package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer

suspend fun CommunityViewModel.voteAnswer(
questionId: Int,
vote: Int,
answer: CommunityAnswer
) {
when (val result = repository.voteAnswer(questionId, vote)) {
is ApiResult.Success -> mapQuestion(questionId) { current ->
current.updateAnswer(result.data.id) {
// The server's answer replaces the local one, matched by the returned id.
result.data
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
