/*
 * Shows a non-full-width outlined button for changing the current capture. On click it passes the
 * history view model and the shared capture states to resetCapture, then opens the scale sheet.
 * The caller owns all of this state and shares it through MutableState and SnapshotStateList
 * references.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import app.viewmodel.HistoryViewModel

class ChangeContent(
    private val viewModel: HistoryViewModel,
    private val capturedImages: SnapshotStateList<String>,
    private val showConfirmation: MutableState<Boolean>,
    private val currentStep: MutableState<Int>,
    private val showScaleSheet: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        OutlineButton(
            text = stringResource(R.string.capture_confirm_change),
            onClick = {
                resetCapture(viewModel, capturedImages, showConfirmation, currentStep)
                showScaleSheet.value = true
            },
            fullWidth = false,
        )
    }
}
