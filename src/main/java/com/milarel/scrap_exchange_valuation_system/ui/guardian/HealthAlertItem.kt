/*
 * Renders one health alert of a lazy list: the list passes an index, and the alert at that index
 * is shown as an AlertBanner.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.HealthAlert

// Item content of the health alert list: one banner per alert.
private class HealthAlertItem(private val items: List<HealthAlert>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie inside items; an out-of-range index throws.
        val alert = items[index]
        AlertBanner(alert)

    }
}
