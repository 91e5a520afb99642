/*
 * Binds one followed dealer's dealerId to a shared id-based unfollow callback as a no-argument
 * action.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer

internal class FollowedDealerUnfollowAction(
    private val onUnfollow: (Int) -> Unit,
    private val dealer: FollowedDealer
) : () -> Unit {
    override fun invoke() {
        onUnfollow(dealer.dealerId)
    }
}
