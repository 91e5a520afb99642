/*
 * Renders one small caption with the relative time since health.updatedAt from
 * PickupTime.relative. When that returns null, the elvis inserts an empty string, leaving "Updated
 * · refreshes every 5 minutes". The refresh interval is fixed text and is not read from any value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime

private class HealthContentUpdated(
    private val health: MarketplaceHealth,
) {
    val content: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Updated ${
                PickupTime.relative(health.updatedAt)
                    ?: ""
            } · refreshes every 5 minutes",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
