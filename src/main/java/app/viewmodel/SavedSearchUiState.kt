/*
 * Holds the saved-search screen's search list, results, saving flag, last saved search and a
 * pending message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

data class SavedSearchUiState(
    val searches: ContentState<List<SavedSearch>>,
    val results: ContentState<com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchResults>,
    val isSaving: Boolean,
    val saved: SavedSearch?,
    val message: String?
)
