/*
 * Bound callable that starts the moderation log request on the view model it was given.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import app.viewmodel.AnnouncementsViewModel3
import app.viewmodel.GuardianLoader
import scrap.mapping.a0_2
import scrap.mapping.z

// Reference to the view model's loadLog: starts the moderation log request.
private class LoadLogReference(private val receiver: AnnouncementsViewModel3) : Function0<Unit> {
    override fun invoke() {
        // Each call builds a fresh GuardianLoader for the receiver and passes it to runRequest.
        receiver.runRequest(GuardianLoader(receiver, 1, null), a0_2(7), z(9))
    }
}
