/*
 * Draws the tutorial detail area by switching on the tutorialDetail field of uiState. It shows a
 * skeleton while idle, an error panel with a retry when loading failed, and TutorialContent once
 * the tutorial is loaded. The state is read during composition, so changes to tutorialDetail,
 * isCompleting or completion redraw the screen. Retry calls loadTutorialBySlug with the numeric id
 * written as a string. The completion button calls runWithLoading with a TutorialReviewAction and
 * an EventResultHandler, both built for the same id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.LoadedState
import app.viewmodel.ContentState
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.LearnUiState
import app.viewmodel.LearnViewModel
import app.viewmodel.TutorialReviewAction
import app.viewmodel.EventResultHandler

internal class TutorialDetailScreen4(
    private val viewModel: LearnViewModel,
    private val tutorialId: Int,
    private val onAskCommunity: () -> Unit,
    private val onOpenTutorial: (Int) -> Unit,
    private val uiState: State<LearnUiState>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (val st = uiState.value.tutorialDetail) {
                // While idle, three SectionSkeleton placeholders, separated by Spacing.md gaps,
                // stand in for the content.
                IdleState -> Column(Modifier.padding(Spacing.screen), verticalArrangement = Arrangement.spacedBy(Spacing.md)) { repeat(3) { SectionSkeleton(Modifier, 4) } }
                is ErrorMessage -> ErrorState(st.message, Modifier.align(Alignment.Center), { reloadTutorial(viewModel, tutorialId) })
                is LoadedState<*> -> {
                    // A LoadedState here is expected to hold a Tutorial, and the cast fails for
                    // any other value.
                    val tutorial = st.value as Tutorial
                    val isCompleting = uiState.value.isCompleting
                    // Only pass the completion when it belongs to the tutorial being shown
                    val completion = uiState.value.completion.takeIf { it?.tutorialId == tutorial.id }
                    TutorialContent(tutorial, isCompleting, completion, { completeTutorial(viewModel, st) }, onAskCommunity, onOpenTutorial)
                }
            }
        }
    }

    companion object {
        private fun completeTutorial(viewModel: LearnViewModel, state: ContentState<*>) {
            // The id is read from the same LoadedState that was rendered, so the action targets
            // the tutorial on screen; for example, a displayed tutorial with id 7 is completed as
            // 7.
            val id = (state as LoadedState<*>).value.let { (it as Tutorial).id }
            viewModel.runWithLoading(null, TutorialReviewAction(viewModel, id, null, 0), EventResultHandler(viewModel, id, 2))
        }

        /**
         * The numeric id is passed as its decimal string, so 42 becomes "42" before it reaches
         * loadTutorialBySlug.
         */
        private fun reloadTutorial(viewModel: LearnViewModel, id: Int) = id.toString().let { viewModel.loadTutorialBySlug(it) }
    }
}
