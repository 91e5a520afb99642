/*
 * A function object that copies a saved search with active set to enabled for variant 0, or to its
 * negation for any other variant.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

class SavedSearchToggle(
    private val enabled: Boolean,
    private val variant: Int
) : (SavedSearch) -> SavedSearch {
    override fun invoke(search: SavedSearch): SavedSearch {
        return when (variant) {
            0 -> search.copy(active = enabled)
            else -> search.copy(active = !enabled)
        }
    }
}
