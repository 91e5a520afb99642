/*
 * Draws the event detail body inside the scaffold padding, picking one of three views from the
 * event-detail state. Loading shows skeleton sections, and an error offers a retry that reloads
 * the same event id. On success the event goes to EventContent with callbacks wired to the view
 * model and context. The report action only sets a flag that the caller owns and reads.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import android.content.Context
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
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.LearnUiState
import app.viewmodel.LearnViewModel
import app.viewmodel.UiState

private class EventDetailContent(
    private val viewModel: LearnViewModel,
    private val eventId: Int,
    private val context: Context,
    private val uiState: State<LearnUiState>,
    private val reporting: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Reading uiState.value during composition subscribes this composable to the state, so
            // it recomposes whenever the detail state changes.
            when (val s = uiState.value.eventDetail) {
                UiState.Loading -> Column(
                    Modifier.padding(Spacing.screen),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md)
                ) {
                    // Three skeleton sections of three lines each fill the space while the event
                    // is loading.
                    repeat(3) { SectionSkeleton(lines = 3) }
                }

                is UiState.Error -> ErrorState(
                    message = s.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = { viewModel.loadEventDetail(eventId) }
                )

                is UiState.Success -> {
                    val event = s.data
                    // This flag comes from the top-level UI state, not from the event, and is
                    // passed straight through.
                    val rsvpInProgress = uiState.value.rsvpInProgress
                    // The toggle requests the opposite of the current going flag, so an event with
                    // going = false sends rsvpEvent(id, true). The second lambda reloads the
                    // detail for that same id.
                    EventContent(
                        event = event,
                        rsvpInProgress = rsvpInProgress,
                        onToggleAttending = {
                            val target = s.data.id
                            val nextAttending = !s.data.going
                            viewModel.runWithLoading(
                                null,
                                { viewModel.rsvpEvent(target, nextAttending) },
                                { viewModel.loadEventDetail(target) }
                            )
                        },
                        onAddToCalendar = {
                            if (!addToCalendar(context, s.data)) {
                                // This message appears only when addToCalendar returns false, and
                                // a successful add shows nothing here.
                                viewModel.setErrorMessage("No calendar app found on this phone.")
                            }
                        },
                        onGetDirections = { openDirections(context, s.data) },
                        onReport = { reporting.value = true }
                    )
                }
            }
        }
    }
}
