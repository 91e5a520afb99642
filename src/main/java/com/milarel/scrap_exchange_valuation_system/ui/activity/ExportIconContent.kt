package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.runtime.Composable
import u1.Icon
import x9.xd_2

/**
 * Each invocation calls xd_2.a() again to obtain the image vector.
 */
internal val ExportIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = xd_2.a(),
        contentDescription = "Export"
    )
}
