/*
 * Requests a per-kg price suggestion for a listing and merges it into the create-listing UI state,
 * while any result other than Success leaves the state untouched. The suggestion object is always
 * stored for display. The price field is replaced only when it still equals appliedPrice, the
 * value this code last wrote, so a price the user typed over it is kept.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.getSuggestedPerKg
import kotlinx.coroutines.flow.update

suspend fun CreateListingViewModel.fetchPriceSuggestion(
    title: String,
    weightKg: Double?,
    state: ListingUiState
) {
    // The city is fixed here rather than read from the state.
    val result = repository.fetchPriceSuggestion(
        title = title,
        itemWeightKg = weightKg,
        condition = state.condition,
        city = "Islamabad"
    )

    if (result is ApiResult.Success) {
        // Suggested per-kg price, only used when positive
        val suggestedPriceStr = result.data.getSuggestedPerKg().takeIf { it > 0 }?.toString()

        _uiState.update { currentState ->
            // Only pre-fill if the price still holds the last applied suggestion
            val isPriceSafeToUpdate = appliedPrice != null && currentState.price == appliedPrice

            var updatedPriceState = currentState.price
            var updatedErrorState = currentState.priceError

            if (suggestedPriceStr != null && isPriceSafeToUpdate) {
                updatedPriceState = suggestedPriceStr
                // Recording the new value lets the next suggestion replace this one.
                appliedPrice = suggestedPriceStr // Track it!
                updatedErrorState = null
            }

            currentState.copy(
                price = updatedPriceState,
                priceError = updatedErrorState,
                priceSuggestion = result.data // Store the suggestion for the UI
            )
        }
    }
}
