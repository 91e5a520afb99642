/*
 * Kind 0 needs a LearnViewModel source and completes tutorial itemId. Other kinds need an
 * ApiRepository and fetch review eligibility.
 */
package app.viewmodel

private class TutorialReviewAction(private val kind: Int, private val source: Any, private val itemId: Int) {
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> {
            val learnVm = source as LearnViewModel
            learnVm.repository.completeTutorial(itemId)
        }
        else -> {
            val repo = source as ApiRepository
            repo.api.getReviewEligibility(itemId)
        }
    }
}
