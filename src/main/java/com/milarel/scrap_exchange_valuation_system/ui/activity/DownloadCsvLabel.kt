/*
 * Supplies the "Download CSV" text as content with a RowScope receiver, the receiver that Material
 * button content lambdas use.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal val DownloadCsvLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Download CSV")
}
