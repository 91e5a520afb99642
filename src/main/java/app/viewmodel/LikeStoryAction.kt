/*
 * Sends a like for one story to the repository and applies the outcome through updateStoryLike and
 * setMessage.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory

/**
 * story must be the snapshot taken before the like attempt, because the error path restores its
 * likedByMe and likeCount.
 */
suspend fun LearnViewModel.likeStoryAction(storyId: Int, story: SuccessStory) {
    // On success, the server's liked flag and like count replace the local values.
    when (val result = repository.likeStory(storyId)) {
        is ApiResult.Success -> updateStoryLike(storyId, result.data.liked, result.data.likeCount)
        is ApiResult.Error -> {
            // Roll the story back to its state before the like attempt
            updateStoryLike(storyId, story.likedByMe, story.likeCount)
            setMessage(result.error.getUserMessage())
        }
        ApiResult.Loading -> Unit
    }
}
