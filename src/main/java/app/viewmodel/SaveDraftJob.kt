/*
 * Saves the form of a CreateListingViewModel as a draft. When the form has local photos but no
 * uploaded URLs, it reads them through the content resolver and sends them to analyzeImages to
 * obtain URLs. It then builds a SaveDraftRequest and reports success or error into mutableState.
 * The form values come from the snapshot passed in, not from the view model's live state.
 */
package app.viewmodel

import android.content.Context
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.model.SaveDraftRequest
import kotlinx.coroutines.flow.update

internal class SaveDraftJob(
  private val viewModel: CreateListingViewModel,
  private val state: ListingUiState,
  private val context: Context?,
  private val language: String,
) {
  suspend fun run() {
    viewModel.mutableState.update { it.copy(isSavingDraft = true, error = null) }
    // Upload locally picked photos first so the draft saves their remote URLs.
    var imageUrls: List<String> = state.imageUrls
    // The upload is skipped when URLs already exist or no Context is given, and the draft then
    // saves whatever imageUrls the snapshot holds.
    if (state.imageUrls.isEmpty() && state.localPhotoUris.isNotEmpty() && context != null) {
      try {
        // URIs whose stream cannot be opened are dropped, so files may be shorter than
        // localPhotoUris.
        val files =
          state.localPhotoUris.mapNotNull { uri ->
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
          }
        if (files.isNotEmpty()) {
          val res = viewModel.analysisRepository.analyzeImages(files, null, language)
          // A failed analysis or a thrown exception leaves imageUrls empty, and the draft is still
          // saved without images.
          if (res is ApiResult.Success) {
            imageUrls = res.data.imageUrls ?: emptyList()
            viewModel.mutableState.update { it.copy(imageUrls = imageUrls) }
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    // Manual coordinates are parsed from text, so input such as "12,5" becomes null instead of
    // failing.
    val latitude = if (state.isAutoLocation) state.latitude else state.customLatitude.toDoubleOrNull()
    val longitude = if (state.isAutoLocation) state.longitude else state.customLongitude.toDoubleOrNull()

    // Blank strings become null, a size of zero or less is sent as null, and imageUrl is the first
    // URL or null when there is none.
    val res =
      viewModel.listingRepository.saveDraft(
        SaveDraftRequest(
          title = state.title.ifBlank { null },
          description = state.description.ifBlank { null },
          material = language.lowercase(),
          price = state.price.toDoubleOrNull(),
          weight = state.weight.toDoubleOrNull(),
          size = state.userSize.toDoubleOrNull()?.takeIf { it > 0 },
          unit = state.unit,
          condition = state.condition,
          imageUrl = imageUrls.firstOrNull(),
          images = imageUrls,
          latitude = latitude,
          longitude = longitude,
        ),
      )

    // Results other than Success and Error leave isSavingDraft true.
    when (res) {
      is ApiResult.Success -> viewModel.mutableState.update { it.copy(draftSaved = true, isSavingDraft = false) }
      is ApiResult.Error -> viewModel.mutableState.update { it.copy(error = res.error.userMessage, isSavingDraft = false) }
      else -> Unit
    }
  }
}
