package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchMatch

// Default content type for match list items: none.
object MatchListItemNullLambda : (SavedSearchMatch) -> Nothing? {
    /**
     * Null for every match, so all items share one content type.
     */
    override fun invoke(match: SavedSearchMatch): Nothing? = null
}
