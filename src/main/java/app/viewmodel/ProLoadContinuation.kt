/*
 * Runs one pro repository load chosen by case index; indices other than 0 and 1 load the
 * watchlist.
 */
package app.viewmodel

class ProLoadContinuation(
    private val caseIndex: Int,
    private val viewModel: ValuationViewModel
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return when (caseIndex) {
            0 -> viewModel.proRepository.hub()
            1 -> viewModel.proRepository.myListings()
            else -> viewModel.proRepository.watchlist()
        }
    }
}
