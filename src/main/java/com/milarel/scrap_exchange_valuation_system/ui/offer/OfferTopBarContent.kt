/*
 * Builds the offer screen's top bar with the listing title, a "with" subtitle naming the
 * counterparty, a back action and an optional report flag. The flag only sets showReport to true;
 * whoever reads that state acts on it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Flag

internal class OfferTopBarContent(
    private val offer: ApiOffer?,
    private val counterpartyName: String?,
    private val onNavigateBack: () -> Unit,
    private val onReportUser: Function3<*, *, *, *>?,
    private val counterpartyId: Int?,
    private val currentUserId: Int,
    private val showReport: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        AppTopBar(
            title = offer?.listing?.title ?: "Negotiation",
            subtitle = counterpartyName?.let { "with $it" },
            onBack = onNavigateBack,
            actions = {
                if (onReportUser != null && counterpartyId != null && counterpartyId != currentUserId) {
                    IconButton(onClick = { showReport.value = true }) {
                        Icon(
                            Icons.Rounded.Flag,
                            contentDescription = "Report ${counterpartyName ?: "this user"}"
                        )
                    }
                }
            }
        )
    }
}
