/*
 * Routes one Function2 call by a tag fixed at construction: tags 0 to 4 pass the captured value, a
 * Composer and an int to a recompose function, and any other tag updates a GuardianUiState.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.runtime.Composer
import com.milarel.scrap_exchange_valuation_system.ui.listing.recomposeListingFormSection
import com.milarel.scrap_exchange_valuation_system.ui.listing.recomposeListingLivePanel
import com.milarel.scrap_exchange_valuation_system.ui.listing.recomposeListingLivePanelSection
import com.milarel.scrap_exchange_valuation_system.ui.offer.recomposeOfferHubSection
import app.viewmodel.ContentState
import app.viewmodel.GuardianUiState

// Shared two-argument lambda: [kind] selects the body that runs, [value] is the captured int.
class ScreenDispatchLambda(
    val value: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Arguments are cast without checks, so a caller passing types that don't match the tag gets a
     * ClassCastException.
     */
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? =
        when (kind) {
            0 -> recomposeSmartCaptureSection(value, first as Composer, second as Int)
            1 -> recomposeListingFormSection(value, first as Composer, second as Int)
            2 -> recomposeListingLivePanel(value, first as Composer, second as Int)
            3 -> recomposeListingLivePanelSection(value, first as Composer, second as Int)
            4 -> recomposeOfferHubSection(value, first as Composer, second as Int)
            else -> {
                val state = first as GuardianUiState
                val result = second as ContentState
                // Only a matching healthDays takes the result: with value 7, healthDays 7 gets the
                // new healthCheck, while healthDays 3 comes back as the same instance.
                if (state.healthDays == value) state.copy(healthCheck = result) else state
            }
        }
}
