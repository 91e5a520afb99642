/*
 * Renders the health alert at a given index of the captured list as an AlertBanner. The
 * LazyItemScope argument is accepted but never read.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.data.model.HealthAlert

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

private class HealthAlertItemLambda(
    private val items: List<HealthAlert>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val alert = items[index]
        com.milarel.scrap_exchange_valuation_system.ui.guardian.AlertBanner(alert)
    }
}
