package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.launch
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadedState

/**
 * Applies the vote to an answer of the open question at once, then sends it in the background.
 * Unknown answers and the user's own answers are ignored.
 */
internal fun voteAnswer(viewModel: LearnViewModel, answerId: Int, vote: Int) {
    val question = (viewModel._uiState.value.questionDetail as? LoadedState)?.data ?: return
    val answer = question.answers?.firstOrNull { it.id == answerId } ?: return
    if (answer.isMine) return
    viewModel.updateAnswer(answerId) {
        // The same swap as for questions: score 2 with myVote 0 and a vote of 1 gives 3, and
        // myVote becomes 1.
        answer.copy(voteScore = answer.voteScore - answer.myVote + vote, myVote = vote)
    }
    viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
        // The answer passed here is the pre-vote copy, read before updateAnswer ran.
        viewModel.sendAnswerVote(answerId, vote, answer)
    }
}
