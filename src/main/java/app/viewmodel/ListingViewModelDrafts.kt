package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.launch

/** Deletes one draft in the view model scope (see deleteDraftCoroutine). */
fun ListingViewModel.deleteDraft(listingId: Int) {
    viewModelScope.launch(CrashReporter.coroutineHandler) { deleteDraftCoroutine(this@deleteDraft, listingId) }
}
