package app.viewmodel

/** Runs one of the two suggestion loaders of the listing editor, chosen by [kind]. */
private class DualStepAction(private val kind: Int, private val handler: ListingEditorViewModel) {
    suspend operator fun invoke() {
        when (kind) {
            // Only 0 picks descriptions; every other value, negative too, picks titles.
            0 -> handler.fetchDescriptionSuggestions()
            else -> handler.fetchTitleSuggestions()
        }
    }
}
