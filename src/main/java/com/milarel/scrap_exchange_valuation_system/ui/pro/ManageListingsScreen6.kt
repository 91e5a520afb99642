/*
 * Builds the confirm button of the bulk reprice panel from the chosen percentage, and on click
 * applies it to the listings through the view model and closes the panel.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import kotlin.math.abs
import app.viewmodel.ValuationViewModel

internal class ManageListingsScreen6(
    private val chosen: Double?,
    private val viewModel: ValuationViewModel,
    private val repricing: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // A chosen value of -2.5 gives "Apply −" followed by quantity(2.5) and "%"; zero gets the
        // minus sign, since only values above zero get "+".
        val label = if (chosen != null) {
            "Apply ${if (chosen > 0.0) "+" else "−"}${ActivityFormat.quantity(abs(chosen))}%"
        } else {
            "Apply"
        }

        PrimaryButton(
            text = label,
            enabled = chosen != null,
            onClick = {
                if (chosen != null) viewModel.setPriceForAll("reprice", chosen)
                repricing.value = false
            },
            fullWidth = false,
        )
    }
}
