/*
 * Click handler that passes the contact's dealer id, turned into a string, to the open callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact

internal class OpenDealerAction(
    private val open: (String) -> Unit,
    private val contact: NetworkContact,
) : () -> Unit {
    override fun invoke() {
        open(contact.dealerId.toString())
    }
}
