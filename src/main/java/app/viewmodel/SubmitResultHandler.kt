/*
 * Applies a submission result to the learn view model, choosing by kind: 0 treats the value as a
 * success story and adds it to the state, and any other kind treats it as a community event, sets
 * a message and refreshes. Both paths call onComplete last.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory
import kotlinx.coroutines.flow.update

internal class SubmitResultHandler(
    private val kind: Int,
    private val owner: LearnViewModel,
    private val onComplete: () -> Unit
) : Function1<Any, Unit> {

    override fun invoke(`value`: Any) {
        when (kind) {
            0 -> {
                val story = `value` as SuccessStory
                // Only the exact status PUBLISHED counts; any other story goes into myStories
                // alone and gets the review message.
                val published = story.status == "PUBLISHED"
                // The new story goes first; if myStories is not loaded, the list becomes just this
                // story.
                owner.state.update { current ->
                    current.copy(
                        myStories = LoadedState(listOf(story) + ((current.myStories as? LoadedState)?.data ?: emptyList())),
                        stories = if (published)
                            current.stories.copy(
                                items = listOf(story) + current.stories.items
                            )
                        else current.stories,
                        message = if (published) "Story published"
                        else "Thanks! Your story will appear once it's reviewed."
                    )
                }
                onComplete()
            }
            else -> {
                val event = `value` as CommunityEvent
                owner.setMessage(
                    if (event.status == "PUBLISHED") "Event published"
                    else "Thanks! Your event will be listed once it's reviewed."
                )
                owner.refresh()
                onComplete()
            }
        }
    }
}
