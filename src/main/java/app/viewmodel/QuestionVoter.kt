/*
 * Sends one vote on a community question and reconciles the LearnViewModel state with the outcome.
 * On success the loaded question takes the vote score and own vote returned by the server. On
 * error it is reset to the vote values of the question object passed in, and an error message is
 * set. If the state's question is not a LoadedState, it is kept as it is.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import kotlinx.coroutines.flow.update

internal class QuestionVoter(
    private val owner: LearnViewModel,
    private val question: CommunityQuestion,
    private val voteType: Int
) {
    /**
     * Runs one vote attempt.
     */
    suspend fun run() {
        when (
            val result = owner.repository.voteQuestion(question.id, voteType)
        ) {
            is ApiResult.Success -> {
                owner._state.update { current ->
                    val loaded = current.question
                    current.copy(
                        question = if (loaded is LoadedState) {
                            LoadedState(
                                (loaded.data as CommunityQuestion).copy(
                                    voteScore = result.data.voteScore,
                                    myVote = result.data.myVote
                                )
                            )
                        } else {
                            loaded
                        }
                    )
                }
            }
            is ApiResult.Error -> {
                // Restore the question's original vote state
                owner._state.update { current ->
                    val loaded = current.question
                    current.copy(
                        question = if (loaded is LoadedState) {
                            LoadedState(
                                (loaded.data as CommunityQuestion).copy(
                                    voteScore = question.voteScore,
                                    myVote = question.myVote
                                )
                            )
                        } else {
                            loaded
                        },
                        message = result.error.getUserMessage()
                    )
                }
            }
            else -> {}
        }
    }
}
