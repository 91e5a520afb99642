/*
 * Builds the negotiation screen's top bar from the offer and the counterparty, passing back
 * navigation through and placing the report button among its actions.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar

internal class TopBarSlot(
    private val offer: ApiOffer?,
    private val counterpartyName: String?,
    private val onNavigateBack: () -> Unit,
    private val onReportUser: ((Int, String, String) -> Unit)?,
    private val counterpartyId: Int?,
    private val currentUserId: Int,
    private val showReport: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The title falls back to "Negotiation" when the offer or its listing is null, and the
        // subtitle is dropped when no counterparty name is known.
        AppTopBar(title = offer?.listing?.title ?: "Negotiation", subtitle = if (counterpartyName != null) "with $counterpartyName" else null, onBack = onNavigateBack, actions = { ReportTopBarSlot(onReportUser, counterpartyId, currentUserId, showReport, counterpartyName)(this) })
    }
}
