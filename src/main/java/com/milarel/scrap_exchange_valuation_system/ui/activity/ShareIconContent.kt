package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.runtime.Composable
import u1.Icon
import w9.z_2

/**
 * Each invocation calls z_2.b() again to obtain the image vector.
 */
internal val ShareIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = z_2.b(),
        contentDescription = "Share today's prices"
    )
}
