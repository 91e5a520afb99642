package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow
import app.ui.compose2.n8
import app.ui.compose2.p8_2

/**
 * The icon and the switch both follow alertsOn, so the switch only moves when the caller passes
 * the new value back in.
 */
@Composable
internal fun ColumnScope.AlertsToggleContent(
    alertsOn: Boolean,
    onAlertsChange: (Boolean) -> Unit
) {
    ToggleRow(
        icon = if (alertsOn) n8.b() else p8_2.b(),
        title = "Alerts for saved listings",
        checked = alertsOn,
        onCheckedChange = onAlertsChange,
        subtitle = "We tell you when a saved listing drops in price or is sold.",
    )
}
