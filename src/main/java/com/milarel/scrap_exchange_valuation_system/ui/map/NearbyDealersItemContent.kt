/*
 * Renders one row of a lazy dealer list. It looks up the profile at the given index, shows it
 * through NearbyDealerContent inside a clickable AppCard, and reports a tap with that profile
 * through onDealerClick.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import java.text.DecimalFormat

private class NearbyDealersItemContent(
    private val items: List<DealerMapProfile>,
    private val onDealerClick: (DealerMapProfile) -> Unit,
    private val decimalFormat: DecimalFormat,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until items.size, since the list lookup throws for any other value.
        val profile = items[index]
        AppCard(
            onClick = { onDealerClick(profile) },
        ) {
            NearbyDealerContent(profile = profile, decimalFormat = decimalFormat)
        }
    }
}
