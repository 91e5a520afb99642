/*
 * Draws the header above the compare list, with a subtitle that counts the offers it is given.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader

/** Header of the compare list, with the number of offers. */
@Composable
internal fun LazyItemScope.CompareOffersHeader(
    offers: List<ApiOffer>,
) {
    // The count comes from offers.size, so with three offers the subtitle starts with "3 offers".
    SectionHeader(
        "Offers on this listing",
        subtitle = "${offers.size} offers \u00b7 tap one to open it",
    )
}
