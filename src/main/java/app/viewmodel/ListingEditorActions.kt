package app.viewmodel

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Adds the photo the scan screen captured, as one more picked photo (see addPhotos). */
fun ListingEditorViewModel.useCapturedImage(uri: String) {
    if (uri.isNotBlank()) addPhotos(listOf(Uri.parse(uri)))
}

/** Drops one picked photo from the form. */
fun ListingEditorViewModel.removePhoto(uri: Uri) =
    _uiState.update { it.copy(localPhotoUris = it.localPhotoUris.filterNot { p -> p.toString() == uri.toString() }) }

/** Puts the cropped copy in place of the photo it was cropped from, keeping the order. */
fun ListingEditorViewModel.replacePhoto(original: Uri, cropped: Uri) =
    _uiState.update {
        it.copy(localPhotoUris = it.localPhotoUris.map { p -> if (p.toString() == original.toString()) cropped else p })
    }

/** The typed location search text, and the app's cities whose names contain it (none for a blank text). */
fun ListingEditorViewModel.onLocationQueryChange(query: String) = _uiState.update {
    it.copy(
        locationQuery = query,
        locationSuggestions = if (query.isBlank()) emptyList()
        else PakistanCities.cities.filterIsInstance<String>().filter { city -> city.contains(query, ignoreCase = true) },
    )
}

/** The place the listing is tagged with, as the location card and the price, title and description suggestions read it. */
fun ListingEditorViewModel.setLocationName(name: String) = _uiState.update { it.copy(resolvedLocationName = name) }

/** A picked city: tagged, and shown in the search field, which closes its suggestions. */
fun ListingEditorViewModel.pickCity(name: String) =
    _uiState.update { it.copy(resolvedLocationName = name, locationQuery = name, locationSuggestions = emptyList()) }

/** The scheduled publish time, or null to publish now. */
fun ListingEditorViewModel.onScheduledAtChange(scheduledAt: String?) = _uiState.update { it.copy(scheduledAt = scheduledAt) }

/** One camera preview frame for the live material guess (see LiveGuessController.onFrame). */
fun ListingEditorViewModel.onCameraFrame(jpeg: ByteArray) = liveGuessController.onFrame(jpeg)

/**
 * The form's autosave: saves the form as it stood in [state] as a server draft, without uploading photos
 * (see SaveDraftJob). The seller stays on the form, so draftSaved, which opens Drafts after an explicit
 * "Save draft", is left as it was.
 */
suspend fun ListingEditorViewModel.saveDraft(state: ListingUiState) {
    val draftSaved = uiState.value.draftSaved
    SaveDraftJob(this, state, null, state.material).run()
    _uiState.update { it.copy(draftSaved = draftSaved) }
}

/** Loads the suggested per-kg price for the current material and weight (see PriceSuggestionLoader). */
fun ListingEditorViewModel.refreshSuggestedPrice() {
    val state = uiState.value
    val material = state.material.takeIf { it.isNotBlank() } ?: return
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        PriceSuggestionLoader(this@refreshSuggestedPrice, material, state.weight.toDoubleOrNull(), state)()
    }
}
