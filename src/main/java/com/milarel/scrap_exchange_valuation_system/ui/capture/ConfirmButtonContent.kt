/*
 * Renders the capture confirm button. A tap turns the AnalysisResult into a string with
 * xb.l_2().g, URL-encodes it as UTF-8 and passes it to onResultReady. It then calls resetCapture
 * with the view model, the captured images and the confirmation and step states.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import java.net.URLEncoder
import app.viewmodel.AnalysisViewModel

class ConfirmButtonContent(
    private val result: AnalysisResult,
    private val onResultReady: (String) -> Unit,
    private val viewModel: AnalysisViewModel,
    private val capturedImages: m2.q_2,
    private val showConfirmation: MutableState<Boolean>,
    private val currentStep: MutableState<Int>,
) {
    @Composable
    fun Content() {
        PrimaryButton(
            text = stringResource(R.string.capture_confirm_action),
            onClick = {
                val json = xb.l_2().g(result)
                val encoded = URLEncoder.encode(json, "UTF-8")
                onResultReady(encoded)
                resetCapture(viewModel, capturedImages, showConfirmation, currentStep)
            },
            fullWidth = false,
        )
    }
}
