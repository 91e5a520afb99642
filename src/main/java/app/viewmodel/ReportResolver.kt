/*
 * Dispatches a moderation call on the owner's repository by kind: 0 resolves reports, 1 reviews an
 * event, and any other value reviews a story.
 */
package app.viewmodel

class ReportResolver(
    private val kind: Int,
    private val owner: LearnViewModel,
    private val id: Int,
    private val isFlagged: Boolean,
    private val key: String
) {
    suspend operator fun invoke(): Any = when (kind) {
        0 -> owner.repository.resolveReports(key, id, isFlagged)
        1 -> owner.repository.reviewEvent(id, isFlagged, key)
        else -> owner.repository.reviewStory(id, isFlagged, key)
    }
}
