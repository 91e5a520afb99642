/*
 * Starts long-lived offer view model jobs that pass each access token or connectivity recovery to
 * socketConnector, plus a one-off job that clears the stored session.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal fun OfferViewModel.watchAccessToken() = viewModelScope.launch {
    sessionManager.accessToken.collect { socketConnector(it) }
}

internal fun OfferViewModel.watchRecoveries() = viewModelScope.launch {
    // Consecutive equal recovery values are skipped.
    ConnectivityMonitor.recoveries.distinctUntilChanged().collect { socketConnector(it) }
}

internal fun OfferViewModel.clearStoredSession() = viewModelScope.launch {
    sessionManager.clearSession()
}
