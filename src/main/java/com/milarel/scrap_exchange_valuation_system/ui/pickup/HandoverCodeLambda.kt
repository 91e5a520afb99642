/*
 * Wraps HandoverCodeCard for one pickup as lazy-list item content that a LazyColumn item can host.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup

internal fun handoverCodeItem(pickup: Pickup): @Composable LazyItemScope.() -> Unit = {
    HandoverCodeCard(pickup)
}
