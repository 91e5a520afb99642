/*
 * Renders the reason heading and places the reason chips in a flow row, which wraps them onto new
 * lines when the width runs out. Chips are spaced by Spacing.sm in both directions, and the
 * selection state and busy flag go unchanged to ReasonChipsContent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason
import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal class ReasonSectionContent(
    private val reasonState: MutableState<DisputeReason?>,
    private val busy: Boolean
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        SectionTitle("What went wrong?")
        // A new ReasonChipsContent is built on each composition and invoked with the row's scope.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm), verticalArrangement = Arrangement.spacedBy(Spacing.sm), content = { ReasonChipsContent(reasonState, busy).invoke(this) })
    }
}
