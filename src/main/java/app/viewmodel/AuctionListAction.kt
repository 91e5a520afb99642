package app.viewmodel

/** Loads either the live auctions or the user's own auctions, chosen by [kind]. */
private class AuctionListAction(private val kind: Int, private val owner: AuctionViewModel) {
    suspend operator fun invoke(): Any? = when (kind) {
        // Only 0 loads live auctions; every other value loads mine.
        0 -> owner.repository.live()
        else -> owner.repository.mine()
    }
}
