/*
 * Renders one dealer from a list as a clickable card inside a lazy list. The object is itself a
 * composable that receives the item scope and an index, looks up the dealer at that index and
 * passes clicks on with that dealer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import java.text.DecimalFormat

internal class NearbyDealerItem(
    private val items: List<DealerMapProfile>,
    private val onDealerClick: (DealerMapProfile) -> Unit,
    private val decimalFormat: DecimalFormat,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items, because an out-of-range index throws.
        val dealer = items[index]
        AppCard(onClick = { onDealerClick(dealer) }) {
            // The card content is built as a function object and applied to the card's content
            // receiver through (this).
            NearbyDealerCardContent(dealer = dealer, decimalFormat = decimalFormat)(this)
        }
    }
}
