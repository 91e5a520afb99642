/*
 * Draws the bell icon for one followed dealer's alert toggle, choosing the icon, spoken label and
 * tint from that dealer's newListingAlerts flag.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.NotificationsActive
import androidx.compose.material.icons.rounded.NotificationsOff

import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer

internal class AlertToggleContent(private val dealer: FollowedDealer) {
    @Composable
    operator fun invoke() {
        // The label names the action a tap would take, not the current state: with alerts on it
        // reads "Turn off new-listing alerts from " followed by the dealer's name.
        Icon(
            imageVector = if (dealer.newListingAlerts) Icons.Rounded.NotificationsActive else Icons.Rounded.NotificationsOff,
            contentDescription = (if (dealer.newListingAlerts)
                "Turn off new-listing alerts from "
            else
                "Turn on new-listing alerts from ") + dealer.name,
            tint = if (dealer.newListingAlerts) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
