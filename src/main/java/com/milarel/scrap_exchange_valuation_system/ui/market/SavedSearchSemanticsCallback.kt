/*
 * Sets the accessibility description of a saved search's alert element so it names that search;
 * the receiver is written in place, so nothing is returned.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

private class SavedSearchSemanticsCallback(
    private val search: SavedSearch
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = "Alerts for ${search.name}"
    }
}
