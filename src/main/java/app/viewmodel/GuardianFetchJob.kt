/*
 * Picks one repository call by case index: 0 announcements, 1 disputes, 2 the log with a null
 * argument, anything else the overview.
 */
package app.viewmodel

class GuardianFetchJob(
    private val repository: GuardianViewModel,
    private val caseIndex: Int,
) {

    suspend operator fun invoke() = when (caseIndex) {
        0 -> repository.repository.announcements()
        1 -> repository.repository.disputes()
        2 -> repository.repository.log(null)
        else -> repository.repository.overview()
    }
}
