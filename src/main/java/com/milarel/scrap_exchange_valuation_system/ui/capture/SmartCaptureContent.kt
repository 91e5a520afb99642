/*
 * Chooses the Smart Capture screen to draw for a CapturePhase and connects each screen's callbacks
 * to SmartCaptureViewModel. It reads uiState.value again on each invocation, so the screen shows
 * the latest state. The view model, state holder and navigation callbacks are fixed when the
 * object is built, and each call supplies only the phase. Accepting a suggestion turns the view
 * model's CaptureResult into URL-encoded JSON and passes it to onResultReady along with an image
 * path.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.gson.Gson
import com.milarel.scrap_exchange_valuation_system.data.model.CaptureResult
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import java.net.URLEncoder

/**
 * Phase router for Smart Capture.
 *
 * Used as the `AnimatedContent` content block; resolves which viewer
 * ([GuidePhase], [CapturingPhase], [ImageCropperScreen], [AnalyzingPhase]
 * or [SuggestionsPhase]) to draw for the current [CapturePhase].
 */
internal class SmartCaptureContent(
    private val viewModel: SmartCaptureViewModel,
    private val onNavigateBack: () -> Unit,
    private val apiService: ApiService?,
    private val uiState: State<SmartCaptureUiState>,
    private val onResultReady: (String, String?) -> Unit,
    private val showExamples: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        phase: CapturePhase,
    ) {
        when (phase) {
            CapturePhase.GUIDE ->
                GuidePhase(uiState.value.currentTip, viewModel::startCapturing, onNavigateBack)

            // Backing out from capture calls resetAndNavigateBack rather than onNavigateBack
            // directly, so the view model is reset first.
            CapturePhase.CAPTURING ->
                CapturingPhase(
                    state = uiState.value,
                    onPhotoCaptured = viewModel::onPhotoCaptured,
                    onCancel = viewModel::cancelCapture,
                    onStabilityChanged = { viewModel.updateStability(it) },
                    dismissError = { viewModel.clearValidationError() },
                    onBack = { resetAndNavigateBack(viewModel, onNavigateBack) },
                    shouldSendToLiveGuess = viewModel.liveGuessGate,
                    onGuessFrame = { viewModel.onPreviewFrame(it) },
                )

            CapturePhase.CROPPING -> {
                // The file is copied to a local so the null check can smart-cast it; while
                // pendingCropFile is null the CROPPING phase draws nothing.
                val file = uiState.value.pendingCropFile
                if (file != null) {
                    // A blank crop label such as "" or "  " is shown as "Photo".
                    ImageCropperScreen(
                        inputFile = file,
                        materialName = uiState.value.pendingCropLabel.ifBlank { "Photo" },
                        onCropDone = { viewModel.confirmCrop(it) },
                        onCancel = viewModel::cancelCrop,
                    )
                }
            }

            CapturePhase.ANALYZING -> AnalyzingPhase()

            // onShowExamples is null when apiService is null, so SuggestionsPhase receives no
            // examples action in that case.
            CapturePhase.SUGGESTIONS ->
                SuggestionsPhase(
                    suggestions = uiState.value.suggestions,
                    selectedMaterial = uiState.value.selectedMaterial,
                    angles = uiState.value.angles,
                    estimatedSize = uiState.value.estimatedSize,
                    error = uiState.value.error,
                    onRetakeAngle = viewModel::retakeAngle,
                    onAccept = { deliverResult(viewModel, onResultReady, uiState) },
                    onSelectMaterial = viewModel::selectMaterial,
                    onDismiss = viewModel::dismissSuggestions,
                    onShowExamples = { setExamplesVisible(showExamples) }.takeIf { apiService != null },
                )
        }
    }

    /**
     * These helpers get the view model and state holders as parameters because companion code
     * cannot read the instance's private fields.
     */
    private companion object Actions {
        fun setExamplesVisible(showExamples: MutableState<Boolean>) {
            showExamples.value = true
        }

        fun resetAndNavigateBack(viewModel: SmartCaptureViewModel, onNavigateBack: () -> Unit) {
            // The reset comes before onNavigateBack, so the view model's state is cleared before
            // the screen is left.
            viewModel.reset()
            onNavigateBack()
        }

        // Hands the URL-encoded JSON result and the first captured image path (if any) to the caller.
        fun deliverResult(
            viewModel: SmartCaptureViewModel,
            onResultReady: (String, String?) -> Unit,
            uiState: State<SmartCaptureUiState>,
        ) {
            val result: CaptureResult = viewModel.buildCaptureResult()
            // URLEncoder percent-encodes the JSON characters, so {"a":1} becomes
            // %7B%22a%22%3A1%7D.
            val encoded = URLEncoder.encode(Gson().toJson(result), "UTF-8")
            // The path comes from the first angle whose isCaptured is true; it is null when no
            // angle is captured or that angle's capturedFile is null.
            val imagePath = uiState.value.angles.firstOrNull { it.isCaptured }?.capturedFile?.absolutePath
            onResultReady(encoded, imagePath)
        }
    }
}
