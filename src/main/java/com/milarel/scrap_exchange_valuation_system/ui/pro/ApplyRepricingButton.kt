/*
 * Shows the apply button for repricing: clicking it submits a "reprice" listing action with the
 * chosen percentage through the view model, then sets the shared repricing flag to false. It is
 * disabled and reads plain "Apply" while no percentage is chosen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import kotlin.math.abs
import app.viewmodel.DealViewModel

@Composable
internal fun ApplyRepricingButton(
    chosen: Double?,
    viewModel: DealViewModel,
    repricing: MutableState<Boolean>,
) {
    PrimaryButton(
        text = chosen?.let {
            // Zero and negative values get a true minus sign before the absolute value, so -5.0
            // reads as a minus sign followed by 5.0 as formatted by quantity.
            val signed = if (it > 0) "+" else "\u2212"
            "Apply $signed${ActivityFormat.quantity(abs(it))}%"
        } ?: "Apply",
        onClick = {
            chosen?.let { viewModel.submitListing(action = "reprice", repriceDeltaPct = it) }
            repricing.value = false
        },
        enabled = chosen != null,
        loading = false,
    )
}
