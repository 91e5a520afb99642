/*
 * Bound callable that starts the moderation log request on the view model it was given.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import app.viewmodel.AnnouncementsViewModel3

// Reference to the view model's loadLog: starts the moderation log request.
private class LoadLogReference(private val receiver: AnnouncementsViewModel3) : Function0<Unit> {
    override fun invoke() {
        // Each call builds a fresh GuardianLoader for the receiver and passes it to runRequest.
        receiver.loadLog()
    }
}
