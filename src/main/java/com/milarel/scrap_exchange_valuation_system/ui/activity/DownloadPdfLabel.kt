package com.milarel.scrap_exchange_valuation_system.ui.activity

import app.compose.RowScope
import androidx.compose.runtime.Composable
import u1.Text

/**
 * The RowScope receiver means it can only be invoked inside that scope.
 */
internal val DownloadPdfLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Download PDF")
}
