package com.milarel.scrap_exchange_valuation_system.ui.guardian

import app.viewmodel.AnnouncementsViewModel3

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
        receiver.loadDisputes()
    }
}
