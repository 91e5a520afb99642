/*
 * Wraps the pickup photo strip built by PhotoSection in an AppCard container.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard

@Composable
internal fun PhotoCard(photos: List<String>) {
    AppCard {
        PhotoSection(photos)
    }
}
