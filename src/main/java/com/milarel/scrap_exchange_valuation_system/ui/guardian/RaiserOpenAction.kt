package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute

/** Opens the profile of the member who raised the dispute. */
internal class RaiserOpenAction(
    private val onOpenUser: (Any?) -> Unit,
    private val dispute: OpenDispute
) : () -> Unit {
    /**
     * Only the raiser's id is passed on. onOpenUser takes Any?, so the id's type is not checked
     * here.
     */
    override fun invoke() {
        onOpenUser.invoke(dispute.raisedBy.id)
    }
}
