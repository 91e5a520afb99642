/*
 * Calls auctionRepository.live() when kind is 0 and mine() for any other value.
 */
package app.viewmodel

private suspend fun AuctionViewModel.auctionListLoader(kind: Int) =
        when (kind) {
            0 -> auctionRepository.live()
            else -> auctionRepository.mine()
        }
