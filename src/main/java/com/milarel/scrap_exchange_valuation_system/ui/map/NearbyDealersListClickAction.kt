/*
 * Click callback for one list entry that passes only the dealer's id, not the profile, to
 * onDealerClick.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile

private class NearbyDealersListClickAction(
    private val onDealerClick: (Int) -> Unit,
    private val dealer: DealerMapProfile
) : () -> Unit {
    override fun invoke() {
        onDealerClick(dealer.id)
    }

}
