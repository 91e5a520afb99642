/*
 * Applies a completed tutorial to cached data, returning a new copy: kind 0 expects a
 * TutorialList, any other kind a LearnHub; a wrong type throws on the cast.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialCompletion
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialList

/** Marks one tutorial done in either tutorial list or learn hub data. */
class TutorialCompletionMapper(
    private val completion: TutorialCompletion,
    private val tutorialId: Int,
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(o: Any?): Any = when (kind) {
        0 -> {
            val list = o as TutorialList
            // Each item goes through markTutorialCompleted, and the list's progress is replaced by
            // the completion's.
            list.copy(
                items = list.items.map {
                    LearnViewModel.markTutorialCompleted(
                        tutorial = it,
                        tutorialId = tutorialId,
                        completion = completion
                    )
                },
                progress = completion.progress,
            )
        }

        else -> {
            val hub = o as LearnHub
            // The finished tutorial leaves the next queue: ids [3, 7, 9] with tutorialId 7 become
            // [3, 9].
            hub.copy(tutorials = hub.tutorials.copy(
                progress = completion.progress,
                next = hub.tutorials.next.filterNot { tutorial -> tutorial.id == tutorialId },
            ))
        }
    }
}
