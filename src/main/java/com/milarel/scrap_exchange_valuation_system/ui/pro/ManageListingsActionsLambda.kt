package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ValuationViewModel
import app.viewmodel.ProUiState

internal class ManageListingsActionsLambda(private val viewModel: ValuationViewModel, private val uiStateDelegate: State<ProUiState>, private val repricingDelegate: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxWidth().navigationBarsPadding()
        Row(modifier.padding(horizontal = Spacing.screen, vertical = Spacing.md), horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            // All actions are disabled while a bulk update is in flight.
            val enabled = !uiStateDelegate.value.isSubmitting
            OutlineButton("Pause", { viewModel.updateSelected("pause", null) }, Modifier.weight(1.0f, true), enabled)
            OutlineButton("Resume", { viewModel.updateSelected("resume", null) }, Modifier.weight(1.0f, true), enabled)
            PrimaryButton("Change price", { repricingDelegate.value = true }, Modifier.weight(1.3f, true), enabled)
        }
    }
}
