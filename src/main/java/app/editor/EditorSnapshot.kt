package app.editor

import android.net.Uri
import app.viewmodel.ListingUiState

/** A copy of the listing editor's work, stashed by ListingEditorViewModel.resetState (its caller). */
data class EditorSnapshot(
    val state: ListingUiState,
    val removedPhotos: Set<Uri>,
    val photoUrlMap: Map<Uri, String>,
    val lastSuggestedTitle: String?,
    val lastSuggestedDescription: String?,
    val lastSuggestedSearch: String?,
)
