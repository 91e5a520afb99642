/*
 * Click handler that forwards the respondent's id, read from the dispute at click time, to
 * onOpenUser.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute

internal class RespondentOpenAction(private val onOpenUser: (Any?) -> Unit, private val dispute: OpenDispute) : () -> Unit {
    /** Opens the respondent's profile. */
    override fun invoke() {
        onOpenUser.invoke(dispute.respondent.id)
    }
}
