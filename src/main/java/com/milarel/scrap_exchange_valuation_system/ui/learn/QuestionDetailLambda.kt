/*
 * Builds the padded, keyboard-aware body of the question detail screen from the view model's
 * question detail state. While loading it shows placeholder skeletons. On error it shows the
 * message with a retry that reloads the question. Once the question has loaded, it hands the
 * question to QuestionThread. Accepting an answer and posting an answer both go through the view
 * model's runAction, each with a task and a callback bound to the loaded question's id. A report
 * request only stores a type and target id in the shared reporting state for the caller to act on.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ContentState
import app.viewmodel.LearnUiState
import app.viewmodel.LearnViewModel
import app.viewmodel.QuestionActionCallback
import app.viewmodel.QuestionActionTask
import app.viewmodel.QuestionDoneCallback

// Scaffold content of the question detail screen.
internal fun questionDetailContent(
    viewModel: LearnViewModel,
    questionId: Int,
    uiState: State<LearnUiState>,
    reporting: MutableState<Pair<String, Int>?>,
): @Composable (PaddingValues) -> Unit = { padding ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .imePadding(),
    ) {
        // Reading uiState.value here ties recomposition to changes in the question detail state,
        // so the branch switches as loading finishes or fails.
        when (val state = uiState.value.questionDetail) {
            ContentState.Loading -> {
                Column(
                    modifier = Modifier.padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md),
                ) {
                    // Three skeleton sections of four lines each are shown until the question
                    // arrives.
                    repeat(3) {
                        SectionSkeleton(lines = 4)
                    }
                }
            }
            is ContentState.Error -> {
                // The retry lambda reloads with the same questionId passed to this builder, not an
                // id taken from the state.
                ErrorState(
                    state.message,
                    Modifier.align(Alignment.Center),
                    { viewModel.loadQuestion(questionId) },
                )
            }
            is ContentState.Loaded -> {
                val question = state.value
                // The top-level isLoading flag is passed alongside the loaded question rather than
                // derived from the question detail state.
                val showing = uiState.value.isLoading
                QuestionThread(
                    question,
                    showing,
                    viewModel::voteQuestion,
                    viewModel::voteAnswer,
                    { answerId: Int? ->
                        val id = state.value.id
                        // A null answer id clears the accepted answer.
                        viewModel.runAction(
                            if (answerId == null) "Accepted answer cleared" else "Answer accepted",
                            QuestionActionTask(viewModel, id, answerId, null, 2),
                            QuestionActionCallback(viewModel, id, 0),
                        )
                    },
                    { body: String, done: () -> Unit ->
                        val id = state.value.id
                        // Posting sends the typed body to the task and gives the caller's done
                        // callback to QuestionDoneCallback, together with the view model and the
                        // question id.
                        viewModel.runAction(
                            "Answer posted",
                            QuestionActionTask(viewModel, id, body, null, 3),
                            QuestionDoneCallback(done, viewModel, id, 3),
                        )
                    },
                    { type: String, targetId: Int -> reporting.value = type to targetId },
                )
            }
        }
    }
}
