/*
 * Runs one guardian repository call picked by kind: 0 loads disputes, 1 loads the log, any other
 * value loads the overview.
 */
package app.viewmodel

class GuardianLoader(
    private val repository: AnnouncementsViewModel3,
    private val kind: Int
) {
    suspend operator fun invoke(): Any = when (kind) {
        0 -> repository.guardianRepository.disputes()
        1 -> repository.guardianRepository.log(null)
        else -> repository.guardianRepository.overview()
    }
}
