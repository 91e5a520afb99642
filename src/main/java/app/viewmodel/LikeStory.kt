/*
 * Sends a like request for one story and writes the result back through the community view model's
 * updateStory. The liked flag and count come from the server on success, or from the story
 * captured at construction on failure.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.SuccessStory

/** Toggles a like optimistically, reconciling to the server's authoritative result. */
internal class LikeStory(
    private val viewModel: CommunityViewModel,
    private val storyId: Int,
    private val story: SuccessStory,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.repository.likeStory(storyId)) {
            is ApiResult.Success -> viewModel.updateStory(storyId, result.data.liked, result.data.likeCount)
            is ApiResult.Error -> {
                // Puts back the liked flag and count of the story captured at construction. The
                // error message is set only after this rollback.
                viewModel.updateStory(storyId, story.likedByMe, story.likeCount)
                viewModel.setError(result.error.getUserMessage())
            }
            is ApiResult.Loading -> Unit
        }
    }
}
