package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.runtime.ProduceStateScope
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing
import com.milarel.scrap_exchange_valuation_system.data.model.RelatedListings
import kotlinx.coroutines.CancellationException

/**
 * Loads the related listings for [listing] through [load] into the produced state;
 * a missing result or a failure yields [RelatedState.Failed], cancellation is rethrown.
 */
internal class RelatedListingLoader(
    private val load: suspend (Int) -> RelatedListings?,
    private val listing: ApiListing
) {
    suspend fun run(state: ProduceStateScope<RelatedState>) {
        state.value = try {
            // A null result from load is treated the same as a thrown exception and becomes
            // Failed.
            load(listing.id)
                ?.let { RelatedState.Loaded(it) }
                ?: RelatedState.Failed
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            RelatedState.Failed
        }
    }
}
