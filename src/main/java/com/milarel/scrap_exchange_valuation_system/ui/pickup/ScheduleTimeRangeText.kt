/*
 * Converts two timestamps to ISO strings, then shows the pickup window that PickupTime builds from
 * them, or empty text when it returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

@Composable
internal fun ScheduleTimeRangeText(start: Long, end: Long) {
    val window = PickupTime.window(
        PickupTime.toIso(start),
        PickupTime.toIso(end),
    )
    Text(window ?: "")
}
