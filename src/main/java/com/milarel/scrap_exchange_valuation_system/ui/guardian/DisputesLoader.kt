package com.milarel.scrap_exchange_valuation_system.ui.guardian

import app.viewmodel.AnnouncementsViewModel3
import app.viewmodel.GuardianLoader
import scrap.mapping.a0_2
import scrap.mapping.z

/** Bound reference to the view model's loadDisputes(). */
internal class DisputesLoader(private val receiver: AnnouncementsViewModel3) : () -> Unit {
    override fun invoke() {
        invokeLoad()
    }

    /**
     * invoke and invokeLoad both build a new GuardianLoader on each call and hand it to
     * launchRequest.
     */
    fun invokeLoad() {
        receiver.launchRequest(GuardianLoader(receiver, 0, null), a0_2(8), z(10))
    }
}
