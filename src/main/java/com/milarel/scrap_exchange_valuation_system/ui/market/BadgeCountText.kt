/*
 * Draws the badge number as the text of the current filters' sheetCount, so a count of 3 shows
 * "3".
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

/**
 * Badge text showing the active sheet filter count.
 */
internal class BadgeCountText(
    private val filtersDelegate: androidx.compose.runtime.State<MarketFilters>,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The earlier badge text is kept only when changed has bit 16 set and bit 1 clear and the
        // composer is skipping.
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            Text(readFilters(filtersDelegate).sheetCount.toString())
        } else {
            composer.skipToGroupEnd()
        }
    }
}
