/*
 * Wraps the recurring pickup endpoints of ApiService for proposing a pickup, listing pickups and
 * acting on one by id, with each call run through the inherited safeApiCall.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.data.model.RecurringProposal
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

class RecurringPickupRepository(private val api: ApiService) : BaseRepository() {

    suspend fun propose(request: RecurringProposal) =
        safeApiCall { api.proposeRecurringPickup(request) }

    /**
     * Has no cache key, so each call goes to the network.
     */
    suspend fun list() = safeApiCall { api.getRecurringPickups() }

    /** Sends the given action for the recurring pickup with this id. */
    suspend fun act(id: Int, action: String) = safeApiCall { api.actOnRecurringPickup(id, action) }
}
