/*
 * Applies a finished community action to CommunityViewModel's UI state. The kind picks the action,
 * and the id picks the target item. An accept goes straight to onAccepted. An RSVP or a tutorial
 * completion is applied through the view model's helpers to the lists and the selected item in one
 * _uiState update, so they stay consistent. The result's type must match the kind, or the cast in
 * invoke throws ClassCastException.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.AcceptResult
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.data.model.RsvpResult
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialCompletion
import kotlinx.coroutines.flow.update

// Shared result callback: kind 0 handles an accept, 1 an RSVP, anything else a tutorial completion.
internal class EventResultHandler(
    private val viewModel: CommunityViewModel,
    private val id: Int,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        when (kind) {
            0 -> {
                // The cast only checks the type, and the accept result itself is not used.
                result as AcceptResult
                viewModel.onAccepted(id)
            }
            1 -> {
                val rsvp = result as RsvpResult
                viewModel._uiState.update { state ->
                    var selectedEvent = state.event
                    // The selected event is rewritten only when it is loaded, and other states are
                    // kept as they are.
                    if (selectedEvent is LoadedState<*>) {
                        selectedEvent = LoadedState(CommunityViewModel.applyRsvp(selectedEvent.data as CommunityEvent, id, rsvp))
                    }
                    // The message depends only on rsvp.going, for example going = false shows
                    // "RSVP cancelled".
                    state.copy(
                        events = CommunityViewModel.mapLoaded(state.events) { events: List<CommunityEvent> ->
                            events.map { CommunityViewModel.applyRsvp(it, id, rsvp) }
                        },
                        event = selectedEvent,
                        message = if (rsvp.going) "You're going! We added you to the list." else "RSVP cancelled",
                    )
                }
            }
            else -> {
                val completion = result as TutorialCompletion
                viewModel._uiState.update { state ->
                    var selectedTutorial = state.tutorial
                    if (selectedTutorial is LoadedState<*>) {
                        selectedTutorial = LoadedState(CommunityViewModel.applyCompletion(selectedTutorial.data as Tutorial, id, completion))
                    }
                    // The completion is applied to the featured, full and selected tutorials
                    // alike, and it is also kept in lastCompletion.
                    val featured = CommunityViewModel.mapLoaded(state.featuredTutorials) { tutorials: List<Tutorial> ->
                        tutorials.map { CommunityViewModel.applyCompletion(it, id, completion) }
                    }
                    state.copy(
                        tutorials = CommunityViewModel.mapLoaded(state.tutorials) { tutorials: List<Tutorial> ->
                            tutorials.map { CommunityViewModel.applyCompletion(it, id, completion) }
                        },
                        featuredTutorials = featured,
                        tutorial = selectedTutorial,
                        lastCompletion = completion,
                    )
                }
            }
        }
    }
}
