/*
 * Builds the per-index item lambda for a lazy list, drawing each listing inside a borderless
 * AppCard.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * The lambda captures this exact list, so every index the lazy list passes must be within its
 * bounds.
 */
internal fun DealerStockItemContent(
    items: List<ApiDealerListing>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val stock = items[index]
    AppCard(
        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
        hasBorder = false,
        content = {
            DealerStockCardContent(stock)
        },
    )
}
