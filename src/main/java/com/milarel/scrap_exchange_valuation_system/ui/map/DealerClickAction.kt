/*
 * Passes the dealer's id to the onDealerClick callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

private operator fun DealerClickAction.invoke() {
    onDealerClick(dealer.id)
}
