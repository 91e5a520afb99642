/*
 * Shows a non-full-width primary button that hands the analysis result to the caller and then
 * resets the capture. On click, JsonMapper turns the result into JSON, which is URL-encoded as
 * UTF-8 and passed to onResultReady. After that, resetCapture receives the view model and the
 * shared capture states.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import json.JsonMapper
import java.net.URLEncoder
import app.viewmodel.HistoryViewModel

class ConfirmContent(
    private val result: AnalysisResult,
    private val onResultReady: (String) -> Unit,
    private val viewModel: HistoryViewModel,
    private val capturedImages: SnapshotStateList<String>,
    private val showConfirmation: MutableState<Boolean>,
    private val currentStep: MutableState<Int>,
) {
    @Composable
    operator fun invoke() {
        PrimaryButton(
            text = stringResource(R.string.capture_confirm_action),
            onClick = {
                val encodedResult =
                    URLEncoder.encode(JsonMapper().toJson(result), "UTF-8")
                onResultReady(encodedResult)
                resetCapture(viewModel, capturedImages, showConfirmation, currentStep)
            },
            fullWidth = false,
        )
    }
}
