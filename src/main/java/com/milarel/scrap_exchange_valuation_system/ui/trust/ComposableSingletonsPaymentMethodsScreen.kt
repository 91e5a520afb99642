/*
 * Supplies fixed composable pieces for the payment-methods screen: a muted hint used as a
 * lazy-list item, and an icon and a label for an add button. Each val is created once, when the
 * object is first used.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add

/**
 * Only the hint needs a LazyItemScope; the two button pieces have no receiver, so they fit any
 * composable slot. The icon's null content description makes accessibility services treat it as
 * decorative.
 */
object ComposableSingletonsPaymentMethodsScreen {
    // Hint above the list of payment methods.
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        val textStyle = MaterialTheme.typography.bodySmall
        Text(
            text = "Buyers see these during a pickup with you. Your default is listed first.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = textStyle,
        )
    }

    // Icon of the add button.
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Add, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    }

    // Label of the add button.
    internal val `lambda-3`: @Composable () -> Unit = {
        Text("Add payment method", style = MaterialTheme.typography.titleLarge)
    }
}
