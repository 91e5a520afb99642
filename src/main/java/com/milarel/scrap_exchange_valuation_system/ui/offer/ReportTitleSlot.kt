/*
 * Draws the flag icon shown inside the report button, with an accessibility description naming the
 * counterparty.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Flag

internal class ReportTitleSlot(
    private val counterpartyName: String?,
) {
    @Composable
    operator fun invoke() {
        // With a null name the description reads "Report this user".
        Icon(
            imageVector = Icons.Rounded.Flag,
            contentDescription = "Report ${counterpartyName ?: "this user"}",
        )
    }
}
