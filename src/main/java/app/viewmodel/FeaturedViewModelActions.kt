package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Loads the latest feature request of each of the seller's listings (see loadMyFeatureRequests). */
fun FeaturedViewModel.loadRequests() {
    viewModelScope.launch(CrashReporter.coroutineHandler) { loadMyFeatureRequests() }
}

/** Withdraws the feature request of one listing (see CancelRequestAction). */
fun FeaturedViewModel.cancelFeatureRequest(listingId: Int) {
    viewModelScope.launch(CrashReporter.coroutineHandler) { CancelRequestAction(this@cancelFeatureRequest, listingId)() }
}

/** Drops the shown message once it has been seen. */
fun FeaturedViewModel.clearMessage() = state.update { it.copy(message = null) }

/** Returns the sheet's result to idle: no submission and no error. */
fun FeaturedViewModel.resetResult() = state.update { it.copy(sent = false, sendError = null) }
