/*
 * Adds the tile grid to a lazy list as a single item that enters through AnimatedEntrance with a
 * delay of 40.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.lazy.LazyListScope
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance

internal fun LazyListScope.hubTilesItem(
    hub: LearnHub,
    onOpen: (LearnDestination) -> Unit,
) {
    item {
        AnimatedEntrance(delayMillis = 40) {
            HubTileGrid(hub, onOpen)
        }
    }
}
