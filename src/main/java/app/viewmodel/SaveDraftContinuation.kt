/*
 * Saves the listing editor's form as a draft: it marks the state as saving, uploads pending
 * photos, builds a SaveDraftRequest from the snapshot passed in, and sends it through the listing
 * repository. Success, failure and a failed photo upload each clear isSaving.
 */
package app.viewmodel

import android.content.Context
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.ListingConstants
import com.milarel.scrap_exchange_valuation_system.data.model.SaveDraftRequest
import kotlinx.coroutines.flow.update
import java.util.Locale

internal suspend fun ListingEditorViewModel.saveDraftContinuation(
    context: Context,
    category: String,
    current: ListingUiState,
) {
    val useAutoLocation = current.isAutoLocation

    _uiState.update { current -> current.copy(isSaving = true, errorMessage = null) }

    val photoUrls = uploadPendingPhotos(context, category)
    // A null upload result ends the save without a request, clearing only the saving flag.
    if (photoUrls == null) {
        _uiState.update { current -> current.copy(isSaving = false) }
        return
    }

    // Custom coordinates are typed text, so unparsable input such as "12,5" gives null rather than
    // failing.
    val finalLat = if (useAutoLocation) current.autoLatitude else current.customLatitude.toDoubleOrNull()
    val finalLng = if (useAutoLocation) current.autoLongitude else current.customLongitude.toDoubleOrNull()

    // Blank title or description becomes null, as does an unparsable number; size must be above
    // zero, so "0" becomes null, while weight is converted with the chosen unit via
    // ListingConstants.weightInKg.
    val request = SaveDraftRequest(
        title = current.title.takeIf { it.isNotBlank() },
        description = current.description.takeIf { it.isNotBlank() },
        category = category.lowercase(Locale.ROOT),
        estimatedPrice = current.price?.toDoubleOrNull(),
        userWeight = current.userWeight?.toDoubleOrNull()
            ?.let { value -> ListingConstants.weightInKg(value, current.unit) },
        userSize = current.userSize?.toDoubleOrNull()?.takeIf { it > 0 },
        sizeUnit = "kg",
        condition = current.condition,
        estimatedImage = photoUrls.firstOrNull(),
        userImages = photoUrls,
        latitude = finalLat,
        longitude = finalLng,
        scheduledAt = current.scheduledAt,
    )

    when (val result = listingRepository.saveDraft(request)) {
        is ApiResult.Success -> {
            // Draft saved.
            _uiState.update { current -> current.copy(isSaving = false, draftSaved = true) }
        }
        is ApiResult.Error -> _uiState.update { current -> current.copy(isSaving = false, errorMessage = result.error.getUserMessage()) }
        ApiResult.Loading -> Unit
    }
}
