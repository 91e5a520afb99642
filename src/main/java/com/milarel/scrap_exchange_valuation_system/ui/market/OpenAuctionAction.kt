/*
 * Binds one auction to the open callback, so invoking it passes that auction's id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.Auction

internal class OpenAuctionAction(private val onOpen: (Int) -> Unit, private val auction: Auction) : Function0<Unit> {
    override fun invoke() {
        onOpen(auction.id)
    }
}
