/*
 * Shows one question's detail screen, chosen by the view model's detailState: three skeleton
 * sections while loading, an error with a retry that reloads the same question, or the loaded
 * thread. Thread events go to LearnViewModel, and the question's id is filled in for accepting an
 * answer and for posting. Report requests do not reach the view model. They are written into the
 * caller's reporting state, so the caller decides what to show next.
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
import app.viewmodel.CommunityUiState
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadState

@Composable
internal fun QuestionDetailScreen(padding: PaddingValues, viewModel: LearnViewModel, questionId: Int, uiState: State<CommunityUiState>, reporting: MutableState<Pair<String, Int>?>) {
    // The padding is applied after fillMaxSize so content stays inside the scaffold's insets.
    // imePadding then keeps it above the on-screen keyboard.
    val modifier = Modifier.fillMaxSize().padding(padding).imePadding()
    Box(modifier) {
        // Binding the state with val allows a smart cast, so the Error branch can read message and
        // the Loaded branch can read data.
        when (val state = uiState.value.detailState) {
            // Three four-line placeholder sections stand in for the question while it loads.
            LoadState.Loading -> Column(
                modifier = Modifier.padding(Spacing.screen),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
            ) { repeat(3) { SectionSkeleton(lines = 4) } }

            is LoadState.Error -> ErrorState(state.message, Modifier.align(Alignment.Center), { viewModel.loadQuestion(questionId) })
            is LoadState.Loaded -> QuestionThread(
                question = state.data,
                showSnackbar = uiState.value.showReportDialog,
                onVoteQuestion = viewModel::voteQuestion,
                onVoteAnswer = viewModel::voteAnswer,
                onAccept = { answerId -> viewModel.acceptAnswer(state.data.id, answerId) },
                onSubmitComment = { body, done -> viewModel.postAnswer(state.data.id, body, done) },
                // Remembers the target so the report dialog can be shown for it.
                onReport = { type, id -> reporting.value = Pair(type, id) },
            )
        }
    }
}
