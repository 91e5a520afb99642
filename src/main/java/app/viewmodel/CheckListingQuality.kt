/*
 * Builds a quality request from the listing form, sends it to the listing repository and stores a
 * successful score in the UI state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.ListingQualityRequest
import kotlinx.coroutines.flow.update

/**
 * Scores the listing form's quality and stores the returned result in the UI state.
 */
internal suspend fun ListingEditorViewModel.checkQuality(form: ListingUiState) {
    val req = ListingQualityRequest(
        title        = form.title,
        description  = form.description,
        material     = form.material.ifBlank { null },
        price        = form.price.toDoubleOrNull(),
        weight       = form.weight.toDoubleOrNull(),
        condition    = form.condition,
        imageCount   = maxOf(form.localPhotoUris.size, form.imageUrls.size),
        latitude     = form.latitude ?: form.customLatitude.toDoubleOrNull(),
        longitude    = form.longitude ?: form.customLongitude.toDoubleOrNull()
    )
    val result = listingRepository.checkQuality(req)
    // An error leaves the earlier quality result in place.
    if (result is ApiResult.Success) {
        _uiState.update { it.copy(quality = result.data) }
    }
}
