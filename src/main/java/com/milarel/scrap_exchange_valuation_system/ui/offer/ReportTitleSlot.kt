package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.compose2.q6_2

internal class ReportTitleSlot(
    private val counterpartyName: String?,
) {
    @Composable
    operator fun invoke() {
        // Falls back to "this user", so the description never contains "null".
        Icon(
            imageVector = q6_2.a(),
            contentDescription = "Report ${counterpartyName ?: "this user"}",
        )
    }
}
