/*
 * Adds a report button to a top bar's action row when a report callback exists and the
 * counterparty is known and is not the current user. Clicking only sets the shared showReport
 * state to true, so whichever composable reads that state reacts; the callback itself is only
 * checked for presence here.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ReportTopBarSlot(
    private val onReportUser: ((Int, String, String) -> Unit)?,
    private val counterpartyId: Int?,
    private val currentUserId: Int,
    private val showReport: MutableState<Boolean>,
    private val counterpartyName: String?,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Reporting is offered only for another user
        if (onReportUser != null && counterpartyId != null && counterpartyId != currentUserId) {
            // The button holds no text, only the flag icon from ReportTitleSlot, which carries the
            // accessible description.
            IconButton(
                onClick = { showReport.value = true },
            ) {
                ReportTitleSlot(counterpartyName)()
            }
        }
    }
}
