/*
 * Launches a coroutine in the view model's scope that turns the form state into a listing request
 * and sends it to the listing repository. When no image URLs exist yet but local photos do, it
 * first reads the photo bytes and sends them to the analysis repository to obtain URLs. Progress
 * and outcome are written back into uiState. The fetching flag is set at the start and cleared on
 * success or error, and errors reuse the locationError field.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.CreateListingRequest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// ListingViewModel: AI analysis refinement + save
    fun submitListingAction(viewModel: ListingViewModel2, state: ListingUiState, context: Context?) {
        viewModel.viewModelScope.launch {
            // Clearing locationError here keeps a message from an earlier attempt from lingering
            // during this one.
            viewModel.uiState.update { it.copy(isFetchingListings = true, locationError = null) } // Loading

            // If no image URLs are known yet but local photos exist, call the AI analysis repository
            var currentImageUrls = state.imageUrls

            if (currentImageUrls.isEmpty() && state.localPhotoUris.isNotEmpty() && context != null) {
                try {
                     // Uris whose stream comes back null are skipped. If none can be read,
                     // analysis is not called and the listing is sent with no images.
                     val bytes = state.localPhotoUris.mapNotNull { uri ->
                         context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                     }
                     if (bytes.isNotEmpty()) {
                         when (val result = viewModel.analysisRepository.analyzeImages(bytes, null, state.material)) {
                             is ApiResult.Success -> {
                                 // A success with null imageUrls leaves the listing with no images
                                 // and no thumbnail.
                                 currentImageUrls = result.data.imageUrls ?: emptyList()
                                 viewModel.uiState.update { it.copy(imageUrls = currentImageUrls) }
                             }
                             else -> {} // Failed to fetch analysis, ignore
                         }
                     }
                } catch(e: Exception) { e.printStackTrace() }
            }

            // With auto location the stored coordinates are used. Otherwise the typed text is
            // parsed, and text that is not a number becomes null.
            val latitude = if (state.isAutoLocation) state.latitude else state.customLatitude.toDoubleOrNull()
            val longitude = if (state.isAutoLocation) state.longitude else state.customLongitude.toDoubleOrNull()

            // Build the CreateListingRequest
            val reqs = CreateListingRequest(
                title = state.title,
                description = state.description.takeIf { it.isNotBlank() },
                material = state.material.lowercase(),
                askingPricePerKg = state.price.toDoubleOrNull() ?: 0.0,
                weightKg = state.userWeight.toDoubleOrNull() ?: state.aiWeight,
                sizeSquareFt = state.userSize.toDoubleOrNull()?.takeIf { it > 0.0 } ?: state.aiSize.takeIf { it > 0.0 },
                condition = state.condition,
                thumbnailImage = currentImageUrls.firstOrNull(), // Cover photo
                imageUrls = currentImageUrls,
                latitude = latitude,
                longitude = longitude,
                pickupNotes = state.pickupNotes
            )

            when (val result = viewModel.listingRepository.createListing(reqs)) {
                is ApiResult.Success -> {
                    viewModel.uiState.update { it.copy(isFetchingListings = false, success = true) }
                }
                is ApiResult.Error -> {
                    viewModel.uiState.update { it.copy(isFetchingListings = false, locationError = result.error.getUserMessage()) }
                }
                else -> {}
            }
        }
    }
