/*
 * Sends a positive or negative verdict, with an optional comment, for targetId to one of three
 * repository calls chosen by mode.
 */
package app.viewmodel

// 0 = resolve reports, 1 = event review, anything else = story review.
class ReviewAction(
    private val repository: LearnViewModel,
    private val targetId: Int,
    private val isPositive: Boolean,
    private val comment: String?,
    private val mode: Int,
) {
    suspend operator fun invoke() = when (mode) {
        // resolveReports takes the comment first, unlike the other two calls.
        0 -> repository.repository.resolveReports(comment, targetId, isPositive)
        1 -> repository.repository.reviewEvent(targetId, isPositive, comment)
        else -> repository.repository.reviewStory(targetId, isPositive, comment)
    }
}
