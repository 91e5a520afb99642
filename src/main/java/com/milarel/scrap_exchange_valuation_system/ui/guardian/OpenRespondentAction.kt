/*
 * Zero-argument callback that passes the id of the dispute's respondent to the open-user function.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute

internal class OpenRespondentAction(
    private val onOpenUser: (Int) -> Unit,
    private val dispute: OpenDispute,
) : () -> Unit {
    override fun invoke() { onOpenUser(dispute.respondent.id) }
}
