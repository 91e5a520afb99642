/*
 * Renders a moderated user's screen body from the shared uiState, choosing one of three views by
 * the type of its content. IdleState shows a six-row skeleton, ErrorMessage shows a centered error
 * whose retry calls resetAnnouncementState for userId, and LoadedState shows UserContent. In the
 * loaded view, one callback sets the shared suspendingState flag to true and the other calls
 * loadMore on the view model for the same userId. Reading uiState.value inside invoke makes the
 * body recompose whenever that state changes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ModeratedUser
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.AnnouncementsViewModel3
import app.viewmodel.ContentState
import app.viewmodel.ErrorMessage
import app.viewmodel.GuardianActionRunner
import app.viewmodel.IdleState
import app.viewmodel.LoadedState
import viewmodel.ModeratedUserUiState
import app.viewmodel.StateUpdater

// Screen body for a moderated user: skeleton while loading, error with retry, or the user's details.
internal class ModeratedUserContentSlot(
    private val viewModel: AnnouncementsViewModel3,
    private val userId: Int,
    private val uiState: State<ModeratedUserUiState>,
    private val suspendingState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The scaffold's padding is applied to the outer Box, so all three branches are laid out
        // inside it.
        val contentModifier = Modifier.fillMaxSize().padding(padding)
        Box(
            modifier = contentModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            val state: ContentState = uiState.value.content
            // This is an equality check, not a type check, so only the IdleState object itself
            // takes this branch.
            if (state == IdleState) {
                Column(
                    modifier = Modifier.padding(Spacing.screen),
                    horizontalAlignment = Alignment.Start
                ) { SectionSkeleton(rows = 6) }
            } else if (state is ErrorMessage) {
                val message: String = state.message
                val errorModifier = Modifier.align(Alignment.Center)
                // Keying remember on viewModel and userId keeps the same lambda across
                // recompositions and rebuilds it only when either key changes.
                val retryAction: () -> Unit = remember(viewModel, userId) { { banUser(viewModel, userId) } }
                ErrorState(message, errorModifier, retryAction)
            } else {
                // Content that is none of the three handled types fails here with
                // NoWhenBranchMatchedException instead of drawing nothing.
                if (state !is LoadedState<*>) {
                    throw NoWhenBranchMatchedException()
                }
                // The cast throws ClassCastException if the loaded value is not a ModeratedUser.
                val user: ModeratedUser = state.user as ModeratedUser
                val isSuspended: Boolean = uiState.value.isSuspended
                // This remember is unkeyed because the lambda only touches the suspendingState
                // that this instance holds for its whole lifetime.
                val onConfirm: () -> Unit = remember { { showConfirmDialog(suspendingState) } }
                val onRetry: () -> Unit = remember(viewModel, userId) { { reinstateUser(viewModel, userId) } }
                UserContent(
                    user,
                    isSuspended,
                    onConfirm,
                    onRetry
                )
            }
        }
    }
    private fun showConfirmDialog(suspendingState: MutableState<Boolean>) {
        // This only sets the flag to true; nothing in this class sets it back to false.
        suspendingState.value = true
    }
    private fun reinstateUser(viewModel: AnnouncementsViewModel3, userId: Int) {
        // The runner and the updater are both built for the same userId, so the action and the
        // state change target one user.
        viewModel.loadMore(
            successMessage = "User reinstated",
            action = GuardianActionRunner(viewModel, userId, null, 4),
            updateState = StateUpdater(viewModel, userId, 3)
        )
    }
    private fun banUser(viewModel: AnnouncementsViewModel3, userId: Int) {
        // This method serves as the retry action of the error view.
        viewModel.resetAnnouncementState(userId)
    }
}
