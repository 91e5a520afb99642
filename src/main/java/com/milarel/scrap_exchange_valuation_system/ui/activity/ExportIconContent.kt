package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileDownload

/**
 * Each invocation reads Icons.Outlined.FileDownload again to obtain the image vector.
 */
internal val ExportIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.FileDownload,
        contentDescription = "Export"
    )
}
