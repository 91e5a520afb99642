/*
 * Renders the dispute reason picker as a wrapping row of chips, one for each DisputeReason entry.
 * A chip shows as selected when its reason equals the value in the shared reasonState. Clicking a
 * chip writes its reason through reasonSelected. Because the state holds one non-null reason and
 * enum entries are distinct, exactly one chip is selected at any time. All chips are disabled
 * while busy.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal class ReasonCardContent(
    private val reasonState: MutableState<DisputeReason>,
    private val busy: Boolean,
) {
    /**
     * The opt-in is needed because FlowRow is marked with ExperimentalLayoutApi.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(
        cardScope: ColumnScope,
    ) {
        SectionTitle("What went wrong?")
        // Spacing is set in both directions, so chips that wrap onto a new line keep the same gap
        // as chips side by side.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Chips appear in the enum's declaration order, since entries lists the constants that
            // way.
            DisputeReason.entries.forEach { reason ->
                ChoiceChip(
                    label = reason.label(),
                    selected = reasonState.value == reason,
                    onClick = { reasonSelected(reason, reasonState) },
                    enabled = !busy,
                )
            }
        }
    }

    companion object {
        /** Makes [reason] the selected dispute reason. */
        internal fun reasonSelected(reason: DisputeReason, reasonState: MutableState<DisputeReason>) {
            // Clicking the chip that is already selected writes an equal value, so the state and
            // the selection stay the same.
            reasonState.value = reason
        }
    }
}
