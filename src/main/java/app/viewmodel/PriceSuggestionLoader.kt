/*
 * Requests a price suggestion for a material, optional weight, and the state's condition and
 * location, then stores it in the editor's UI state. Its per-kg value can also fill the price
 * field, with lastSuggestedSearch tracking the last value placed there.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.suggestedPerKg
import kotlinx.coroutines.flow.update

class PriceSuggestionLoader(private val viewModel: ListingEditorViewModel, private val material: String, private val weight: Double?, private val state: ListingUiState) {

    suspend operator fun invoke() {
        when (val result = viewModel.listingRepository.fetchPriceSuggestion(material, weight, state.condition, state.resolvedLocationName)) {
            is ApiResult.Success -> {
                // A per-kg value of zero or less gives no price, so the field and its error stay
                // as they are.
                viewModel._uiState.update { s ->
                    var nextPrice = result.data.suggestedPerKg.takeIf { it > 0 }?.toString()
                    // The suggestion only replaces a price the user has not edited since the last suggestion
                    val applySuggestion = nextPrice != null && s.price == (viewModel.lastSuggestedSearch ?: "")
                    // Example: lastSuggestedSearch "2.5", price "2.5", suggestion 3.0 sets price
                    // and lastSuggestedSearch to "3.0"; a typed "4" stays "4". Before any
                    // suggestion, only an empty field is filled.
                    nextPrice = if (applySuggestion) {
                        viewModel.lastSuggestedSearch = nextPrice
                        nextPrice!!
                    } else {
                        s.price
                    }
                    // priceError is cleared only when the suggested price was applied.
                    s.copy(
                        priceSuggestion = result.data,
                        price = nextPrice,
                        priceError = if (applySuggestion) null else s.priceError
                    )
                }
            }
            is ApiResult.Error, ApiResult.Loading -> {}
        }
    }
}
