package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory
import kotlinx.coroutines.flow.update

/** Runs after a story is submitted; a published story is also put at the top of the feed. */
fun storySubmittedCallback(
    viewModel: LearnViewModel,
    onDone: () -> Unit,
): (SuccessStory) -> Unit = { story ->
    viewModel.state.update {
        var feed = it.feed
        // Only published stories join the public feed, placed first.
        if (story.status == "PUBLISHED") {
            feed = feed.copy(stories = listOf(story) + feed.stories)
        }
        // Every submitted story is prepended to myStories, whatever its status, so pending ones
        // show there immediately.
        it.copy(
            feed = feed,
            myStories = listOf(story) + it.myStories,
            snackMessage = if (story.status == "PUBLISHED") "Story published"
            else "Thanks! Your story will appear once it's reviewed.",
        )
    }
    onDone()
}

/** Runs after an event is submitted; shows the outcome and reloads the events. */
fun eventSubmittedCallback(
    viewModel: LearnViewModel,
    onDone: () -> Unit,
): (CommunityEvent) -> Unit = { event ->
    val message = if (event.status == "PUBLISHED") "Event published"
    else "Thanks! Your event will be listed once it's reviewed."
    viewModel.showSnack(message)
    viewModel.refreshEvents()
    onDone()
}
