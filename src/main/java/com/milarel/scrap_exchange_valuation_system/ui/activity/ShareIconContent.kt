package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share

/**
 * Each invocation reads Icons.Outlined.Share again to obtain the image vector.
 */
internal val ShareIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Share,
        contentDescription = "Share today's prices"
    )
}
