/*
 * Renders one moderated user's screen from the user load state in a shared GuardianUiState. While
 * the state is idle or loading it shows a skeleton placeholder. On failure it shows a centered
 * error whose retry reloads that user. Once loaded it shows the user's details with suspend and
 * reinstate actions. Suspend only sets a flag owned by the caller, while reinstate goes through
 * the view model's submitRequest and then reloads the user.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import app.viewmodel.ContentState
import app.viewmodel.GuardianUiState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.GuardianViewModel
import app.viewmodel.IdleLoadState
import app.viewmodel.ErrorState as LoadErrorState
import app.viewmodel.LoadedState

/**
 * Takes State holders rather than plain values, so each invoke reads the current UI state and a
 * write to suspending is seen by whoever created the flag.
 */
internal class ModeratedUserScreenContent(
    private val viewModel: GuardianViewModel,
    private val userId: Int,
    private val uiState: State<GuardianUiState>,
    private val suspending: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Filling the whole area lets the error view center itself with align, while the other
        // states stay at the top start.
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Reading uiState.value during composition makes this recompose whenever the state
            // changes. Any state not matched below renders an empty box.
            when (val state = uiState.value.user) {
                // Idle is treated like loading, so the screen shows the skeleton instead of
                // nothing before the first load starts.
                ContentState.Loading, IdleLoadState -> Column(
                    modifier = Modifier.padding(Spacing.screen),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SectionSkeleton(lines = 6)
                }
                is LoadErrorState -> ErrorState(
                    message = state.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = {
                        viewModel.loadUser(
                            userId,
                        )
                    },
                )
                is LoadedState -> UserContent(
                    user = state.value,
                    busy = uiState.value.isSubmitting,
                    onSuspend = {
                        suspending.value = true
                    },
                    onReinstate = {
                        viewModel.submitRequest(
                            "User reinstated",
                            { viewModel.repository.reinstate(userId, "") },
                            { viewModel.loadUser(userId) },
                        )
                    },
                )
                else -> Unit
            }
        }
    }
}
