/*
 * Defines callable handlers that update a LearnViewModel's state when an action's result arrives.
 * Each one is a function object that holds the view model and the id of the item it acts on, so it
 * can be passed wherever a result callback is expected. The RSVP and tutorial handlers change only
 * sections that are already loaded, by going through mapLoaded.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.AcceptResult
import com.milarel.scrap_exchange_valuation_system.data.model.RsvpResult
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialCompletion
import kotlinx.coroutines.flow.update

class AcceptResultHandler(
    private val viewModel: LearnViewModel,
    private val itemId: Int,
) : (AcceptResult) -> Unit {
    /**
     * Does not read the result; only the stored item id is passed on.
     */
    override fun invoke(result: AcceptResult) {
        viewModel.onAccepted(itemId)
    }
}

class EventActionHandler(
    private val viewModel: LearnViewModel,
    private val eventId: Int,
) : (RsvpResult) -> Unit {
    override fun invoke(result: RsvpResult) {
        viewModel.state.update { current ->
            current.copy(
                event = current.event.mapLoaded { it.applyRsvp(eventId, result) },
                events = current.events.mapLoaded { events -> events.map { it.applyRsvp(eventId, result) } },
                message = if (result.going) "You're going! We added you to the list." else "RSVP cancelled",
            )
        }
    }

}

class TutorialCompletionHandler(
    private val viewModel: LearnViewModel,
    private val tutorialId: Int,
) : (TutorialCompletion) -> Unit {
    override fun invoke(result: TutorialCompletion) {
        viewModel.state.update { current ->
            current.copy(
                tutorials = current.tutorials.mapLoaded(TutorialListCompletionMapper(result, tutorialId)),
                recommended = current.recommended.mapLoaded(TutorialListCompletionMapper(result, tutorialId)),
                tutorial = current.tutorial.mapLoaded { it.markCompleted(tutorialId, result) },
            )
        }
    }
}

private class TutorialListCompletionMapper(
    private val result: TutorialCompletion,
    private val tutorialId: Int,
) : (List<Tutorial>) -> List<Tutorial> {
    override fun invoke(value: List<Tutorial>): List<Tutorial> =
        value.map { tutorial ->
            tutorial.markCompleted(tutorialId, result)
        }
}
