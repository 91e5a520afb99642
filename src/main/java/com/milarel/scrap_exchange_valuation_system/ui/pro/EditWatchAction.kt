/*
 * Adds one card per watched material to a lazy list. Tapping a card stores that watch in the
 * caller's editing state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch

internal fun LazyListScope.watchListItems(
    items: List<PriceWatch>,
    editing: MutableState<PriceWatch?>
) {
    // Items are keyed by material. If two watches share a material, the keys collide, and the lazy
    // list rejects duplicate keys.
    items(items = items, key = { it.material }) { w ->
        WatchCard(
            watch = w,
            onClick = { editing.value = w }
        )
    }
}
