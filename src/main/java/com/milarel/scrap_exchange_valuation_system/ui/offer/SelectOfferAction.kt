/*
 * A no-argument callback that, when invoked, passes the held offer's id to onSelectOffer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer

private class SelectOfferAction(
    private val onSelectOffer: Function1<Int, Unit>,
    private val bid: ApiOffer,
) : Function0<Unit> {
    override fun invoke() {
        onSelectOffer(bid.id)
    }
}
