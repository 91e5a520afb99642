/*
 * Shows a switch row for saved-listing alerts whose checked state and icon come only from
 * alertsOn, so the caller must pass the new value back after onAlertsChange fires.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.NotificationsActive
import androidx.compose.material.icons.rounded.NotificationsOff

@Composable
internal fun ColumnScope.AlertsToggleContent(
    alertsOn: Boolean,
    onAlertsChange: (Boolean) -> Unit
) {
    // The active or muted bell icon is picked from the same flag as the switch.
    ToggleRow(
        icon = if (alertsOn) Icons.Rounded.NotificationsActive else Icons.Rounded.NotificationsOff,
        title = "Alerts for saved listings",
        checked = alertsOn,
        onCheckedChange = onAlertsChange,
        subtitle = "We tell you when a saved listing drops in price or is sold.",
    )
}
