/*
 * Renders the hub's impact card by handing the hub's impact data and certificate state to
 * ImpactCard, with its calculate action opening the impact destination.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub

@Composable
internal fun HubImpactCardContent(
    hub: LearnHub,
    onOpen: (LearnDestination) -> Unit,
    onShareCertificate: () -> Unit,
    issuingCertificate: Boolean,
) {
    // Keyed on onOpen, so this lambda is rebuilt only when that callback changes.
    val openImpact = remember(onOpen) { { onOpen(LearnDestination.IMPACT) } }
    ImpactCard(
        impact = hub.impact,
        onCalculate = openImpact,
        onShareCertificate = onShareCertificate,
        issuingCertificate = issuingCertificate,
    )
}
