/*
 * Runs one guardian repository call for a single id, chosen by an integer code, and returns the
 * result untyped.
 */
package app.viewmodel

class GuardianActionRunner(val operation: Int, val viewModel: GuardianViewModel, val id: Int) {
    // The operation code selects which guardian repository call runs for the id.
    suspend fun run(): Any? {
        // Codes 0 to 4 map to fixed calls, and every other value, negative ones included, runs
        // restoreAnnouncement.
        return when (this.operation) {
            0 -> this.viewModel.guardianRepository.archive(this.id)
            1 -> this.viewModel.guardianRepository.deleteAnnouncement(this.id)
            2 -> this.viewModel.guardianRepository.health(this.id)
            3 -> this.viewModel.guardianRepository.user(this.id)
            4 -> this.viewModel.guardianRepository.reinstate(this.id, "")
            else -> this.viewModel.guardianRepository.restoreAnnouncement(this.id)
        }
    }
}
