/*
 * Sends a vote on a community question. On success it writes the server's score and the user's own
 * vote into the loaded question. On failure it shows the error and restores the values the passed
 * question held before the vote.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import kotlinx.coroutines.flow.update

internal suspend fun LearnViewModel.VoteQuestionLoader(question: CommunityQuestion, voteValue: Int) {
  when (val result = repository.voteQuestion(questionId = question.id, voteValue = voteValue)) {
    is ApiResult.Success -> {
      state.update { current ->
        current.copy(question = (current.question as? ContentState.Loaded)?.let { ContentState.Loaded(it.data.copy(voteScore = result.data.voteScore, myVote = result.data.myVote)) } ?: current.question)
      }
    }
    is ApiResult.Error -> {
      state.update { current ->
        current.copy(
          error = result.error.getUserMessage(),
          question = (current.question as? ContentState.Loaded)?.let { ContentState.Loaded(it.data.copy(voteScore = question.voteScore, myVote = question.myVote)) } ?: current.question
        )
      }
    }
    ApiResult.Loading -> Unit
  }
}
