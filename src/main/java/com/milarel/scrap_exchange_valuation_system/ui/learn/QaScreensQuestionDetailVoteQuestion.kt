package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadedState

/**
 * Applies the vote to the open question at once, then sends it in the background.
 * Votes on the user's own question are ignored.
 */
internal fun voteQuestion(viewModel: LearnViewModel, vote: Int) {
    val question = (viewModel._uiState.value.questionDetail as? LoadedState)?.data ?: return
    if (question.isMine) return
    viewModel._uiState.update {
        it.copy(
            questionDetail = LoadedState(
                question.copy(voteScore = question.voteScore - question.myVote + vote, myVote = vote),
            ),
        )
    }
    viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
        // Sends the question as it was captured before the local update, still holding its old
        // myVote.
        viewModel.sendQuestionVote(question, vote)
    }
}
