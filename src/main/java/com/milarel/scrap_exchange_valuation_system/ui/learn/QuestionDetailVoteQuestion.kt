/*
 * Voting on the loaded question adjusts its score locally first, then asks the repository. The
 * result either replaces the question or, on a returned failure, restores the captured copy q.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.CommunityViewModel
import app.viewmodel.LoadedState

/** Optimistically applies a vote to the loaded question. Own questions can't be voted. */
fun CommunityViewModel.voteQuestion(value: Int) {
    val q = (state.value.question as? LoadedState)?.data ?: return
    if (q.isMine) return
    _state.update {
        // Replaces any earlier vote. With a score of 5 and myVote 1, a new value of -1 gives 5 - 1
        // + (-1) = 3 and myVote -1.
        it.copy(question = LoadedState(q.copy(voteScore = q.voteScore - q.myVote + value, myVote = value)))
    }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        try {
            repository.voteQuestion(q.id, value)
                .onSuccess { updated -> setQuestion(updated) }
                .onFailure { e ->
                    _state.update { it.copy(question = LoadedState(q)) }
                    if (e !is ApiException) handleUnexpected(e)
                }
        } catch (e: Exception) {
            // A thrown exception goes only to handleUnexpected, so the optimistic score stays as
            // shown.
            handleUnexpected(
                e
            )
        }
    }
}
