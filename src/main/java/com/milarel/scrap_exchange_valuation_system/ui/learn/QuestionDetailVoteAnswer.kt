/*
 * Voting on an answer changes the shown question at once through mapQuestion and voteAnswerMapper,
 * then calls the repository. On success the server's copy replaces the question, and on a returned
 * failure the snapshot taken before the change is restored.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.CommunityViewModel
import app.viewmodel.LoadedState

/** Optimistically votes on an answer of the loaded question. Own answers can't be voted. */
fun CommunityViewModel.voteAnswer(answerId: Int, value: Int) {
    // Returns silently if no question is loaded or if the id isn't among its answers, including
    // when answers is null.
    val question = state.value.question.let { (it as? LoadedState)?.data } ?: return
    val answer = question.answers?.firstOrNull { it.id == answerId } ?: return
    if (answer.isMine) return
    mapQuestion(answerId, voteAnswerMapper(answer, value))
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        try {
            repository.voteAnswer(answerId, value)
                .onSuccess { updated -> setQuestion(updated) }
                .onFailure { e ->
                    _state.update { it.copy(question = LoadedState(question)) }
                    // An ApiException only rolls back, while any other failure is also passed to
                    // handleUnexpected.
                    if (e !is ApiException) handleUnexpected(e)
                }
        } catch (e: Exception) {
            handleUnexpected(
                e
            )
        }
    }
}
