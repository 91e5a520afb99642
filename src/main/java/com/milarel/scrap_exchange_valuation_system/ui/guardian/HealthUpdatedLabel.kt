/*
 * Shows a small caption giving how long ago the health data was updated, from PickupTime.relative
 * applied to updatedAt.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime

@Composable
internal fun LazyItemScope.HealthUpdatedLabel(health: MarketplaceHealth) {
    Text(
        text = "Updated ${PickupTime.relative(health.updatedAt) ?: ""} · refreshes every 5 minutes",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall,
    )
}
