/*
 * Acts as a semantics block for a saved search. When applied, it sets the node's content
 * description to a single entry, "Alerts for" followed by the search's name.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.SemanticsProperties
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

internal class SavedSearchSemanticsAction(
    private val search: SavedSearch,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
        semanticsReceiver[SemanticsProperties.ContentDescription] = listOf("Alerts for ${search.name}")
    }
}
