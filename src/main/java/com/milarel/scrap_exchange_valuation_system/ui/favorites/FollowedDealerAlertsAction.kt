/*
 * Binds one followed dealer's dealerId to a shared (Int, Boolean) alerts callback, leaving only
 * the new alerts state to supply.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer

internal class FollowedDealerAlertsAction(
    private val onAlerts: (Int, Boolean) -> Unit,
    private val dealer: FollowedDealer
) : (Boolean) -> Unit {
    override fun invoke(alertsOn: Boolean) {
        onAlerts(dealer.dealerId, alertsOn)
    }
}
