/*
 * Draws a pickup slot's time window as text by converting start and end with PickupTime.toIso and
 * joining them with PickupTime.window.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ScheduleSlotWindowLambda(private val start: Long, private val end: Long) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // If window returns null, an empty string is shown.
        Text(
            text = PickupTime.window(
                PickupTime.toIso(
                    start
                ), PickupTime.toIso(end)
            ) ?: ""
        )
    }
}
