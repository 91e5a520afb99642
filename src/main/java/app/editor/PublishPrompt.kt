package app.editor

import app.viewmodel.ListingUiState

/**
 * The fields an analysis filled into the listing form, held for review: the state they replaced and
 * the earlier suggestions. Written from ListingEditorViewModel, its caller.
 */
data class PublishPrompt(
    val overwritten: ListingUiState,
    val prevTitle: String?,
    val prevDescription: String?,
    val previousMaterial: String?,
    val previousWeight: Boolean,
    val titleFilled: Boolean,
    val descriptionFilled: Boolean,
)
