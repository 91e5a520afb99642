/*
 * Runs one of three session jobs for an OfferDetailViewModel: collect access-token values, collect
 * connectivity recoveries, or clear the session, with caseIndex choosing which.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import kotlinx.coroutines.flow.drop

/** Runs one of the [owner]'s session jobs, picked by [caseIndex]. */
class SessionTask(private val caseIndex: Int, private val owner: OfferDetailViewModel) {
    suspend fun run() {
        when (caseIndex) {
            0 -> owner.sessionManager.accessToken.collect(SocketSessionCollector(owner, 0))
            // drop(1) skips the first value recoveries emits, so only later emissions reach the
            // collector.
            1 -> ConnectivityMonitor.recoveries.drop(1).collect(SocketSessionCollector(owner, 1))
            else -> owner.sessionManager.clearSession()
        }
    }
}
