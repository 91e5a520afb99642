/*
 * Draws the tune icon with a content description that carries the active sheet filter count. For
 * example, 3 gives "Filters, 3 on", while 0 or less gives plain "Filters".
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Tune

/**
 * Filters icon, described with the active sheet filter count.
 */
internal class FilterLabel(
    private val filtersDelegate: androidx.compose.runtime.State<MarketFilters>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The earlier icon is kept only when changed has bit 2 set and bit 1 clear and the
        // composer is skipping.
        if (changed and 0b0011 != 0b0010 || !composer.skipping) {
            Icon(
                Icons.Rounded.Tune,
                if (readFilters(filtersDelegate).sheetCount > 0) {
                    "Filters, ${readFilters(filtersDelegate).sheetCount} on"
                } else {
                    "Filters"
                },
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
