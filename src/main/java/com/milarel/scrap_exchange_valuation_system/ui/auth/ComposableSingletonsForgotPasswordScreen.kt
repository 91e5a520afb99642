/*
 * Draws the forgot-password screen's header as a Material lock-reset icon centred in a box, kept
 * as a composable lambda in a top-level value so that one instance is reused.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LockReset

// Header icon of the forgot-password screen, centred and slightly larger than a regular large icon
internal val forgotPasswordHeaderIcon: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it, and its size scales with the shared iconLg token.
        Icon(
            imageVector = Icons.Outlined.LockReset,
            contentDescription = null,
            modifier = Modifier.size(Sizes.iconLg + 8.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}
