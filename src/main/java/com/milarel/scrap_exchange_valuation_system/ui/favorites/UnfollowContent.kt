/*
 * Draws the unfollow icon for one dealer in the theme's error color. Its spoken label is "Unfollow
 * " followed by that dealer's name, so each row in the list announces which dealer it would
 * remove.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonRemove

import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer

internal class UnfollowContent(private val dealer: FollowedDealer) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Rounded.PersonRemove,
            contentDescription = "Unfollow ${dealer.name}",
            tint = MaterialTheme.colorScheme.error,
        )
    }
}
