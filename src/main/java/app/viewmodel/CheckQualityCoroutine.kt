package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.ListingConstants
import com.milarel.scrap_exchange_valuation_system.data.model.ListingQualityRequest
import kotlinx.coroutines.flow.update

/**
 * Sends the current form values for a quality check and stores the result in the state.
 *
 * Coordinates fall back to the custom latitude/longitude fields when no exact
 * location is set.
 */
private class CheckQualityCoroutine(
    private val form: ListingUiState,
    private val viewModel: ListingEditorViewModel
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val input = form
        val request = ListingQualityRequest(
            title = input.title,
            description = input.description,
            material = input.material.ifBlank { null },
            expectedPrice = input.price.toDoubleOrNull(),
            weightKg = input.userWeight.toDoubleOrNull()
                ?.let { ListingConstants.weightInKg(it, input.unit) },
            condition = input.condition,
            photoCount = maxOf(input.localPhotoUris.size, input.imageUrls.size),
            latitude = input.latitude ?: input.customLatitude.toDoubleOrNull(),
            longitude = input.longitude ?: input.customLongitude.toDoubleOrNull()
        )
        val result = viewModel.listingRepository.checkQuality(request)
        // On failure or Loading, the previous quality result is kept.
        if (result is ApiResult.Success) {
            viewModel.uiState.update { it.copy(quality = result.data) }
        }
    }
}
