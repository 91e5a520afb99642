/*
 * Picks the composable for the current capture phase and feeds it the latest screen state, the
 * live-guess state and callbacks that forward to the view model. Each branch reads the state
 * delegates while it composes, so a recomposition shows fresh values. Callbacks are wrapped in
 * remember, keyed on the view model, so the same instances persist across recompositions.
 * Confirming a suggestion turns the capture result into URL-encoded JSON and hands it, with the
 * first captured photo's path, to onResultReady.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.google.gson.Gson
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import java.net.URLEncoder

/**
 * Renders the active phase of the SmartCapture flow.
 *
 * Each phase has its own composable (`GuidePhase`, `CapturingPhase`, etc.).
 * This class is the `AnimatedContent` body of `SmartCaptureScreen`: it reads
 * the screen state and the live-guess state and wires the view model's
 * callbacks into the composable of the current phase.
 */
internal class SmartCapturePhaseContent(
    private val viewModel: SmartCaptureViewModel,
    private val onNavigateBack: () -> Unit,
    private val apiService: ApiService?,
    private val stateDelegate: State<SmartCaptureUiState>,
    private val onResultReady: (String, String?) -> Unit,
    private val liveGuessDelegate: State<LiveGuessState>,
    private val showExamples: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(targetState: CapturePhase, animatedVisibilityScope: AnimatedContentScope) {
        // Each branch reads stateDelegate.value itself rather than sharing one snapshot taken
        // here.
        when (targetState) {
            CapturePhase.GUIDE -> {
                GuidePhase(
                    tip = stateDelegate.value.currentTip,
                    onStart = remember(viewModel) { StartCaptureAction(viewModel) },
                    onBack = onNavigateBack
                )
            }
            CapturePhase.CAPTURING -> {
                val state = stateDelegate.value
                CapturingPhase(
                    uiState = state,
                    onCapture = remember(viewModel) { ValidateAndCaptureAction(viewModel) },
                    onAnalyze = remember(viewModel) { AnalyzePhotosAction(viewModel) },
                    onStabilityChanged = remember(viewModel) { UpdateStabilityAction(viewModel) },
                    onDismissError = remember(viewModel) { ClearValidationErrorAction(viewModel) },
                    onReset = remember(viewModel, onNavigateBack) {
                        {
                            // The view model is reset first and navigation happens afterwards; the
                            // remember keys include onNavigateBack, so a new navigation callback
                            // produces a new lambda.
                            viewModel.reset()
                            onNavigateBack()
                        }
                    },
                    liveGuessGate = viewModel.liveGuessGate,
                    onPreviewFrame = remember(viewModel) { viewModel::onPreviewFrame },
                    liveGuessState = liveGuessDelegate.value
                )
            }
            CapturePhase.CROPPING -> {
                // With no pending crop file, invoke returns early and this phase draws nothing
                // until the state supplies one.
                val file = stateDelegate.value.pendingCropFile ?: return
                // A blank or whitespace-only label falls back to "Photo".
                val label = stateDelegate.value.pendingCropLabel.ifBlank { "Photo" }
                // A blank pendingCropKey is passed as guideKey = null, so an empty key never
                // reaches the cropper as a real key.
                ImageCropperScreen(
                    sourceFile = file,
                    angleLabel = label,
                    onConfirm = remember(viewModel) { viewModel::confirmCrop },
                    onSkip = remember(viewModel) { SkipCropAction(viewModel) },
                    guideKey = stateDelegate.value.pendingCropKey.ifBlank { null }
                )
            }
            CapturePhase.ANALYZING -> {
                // While analysis runs, the system back gesture cancels the analysis instead of
                // leaving the screen.
                BackHandler(onBack = remember(viewModel) { viewModel::cancelAnalysis })
                // The label comes from the current live guess and is null when no guess exists.
                AnalyzingPhase(
                    pendingGuideLabel = liveGuessDelegate.value.guess?.label
                )
            }
            CapturePhase.SUGGESTIONS -> {
                val state = stateDelegate.value
                // The see-examples callback exists only when apiService is non-null; otherwise
                // null is passed in its place.
                SuggestionsPhase(
                    suggestions = state.suggestions,
                    selectedMaterial = state.selectedMaterial,
                    angles = state.angles,
                    estimatedSize = state.estimatedSize,
                    error = state.error,
                    detectionUnavailable = state.detectionUnavailable,
                    onSelectMaterial = remember(viewModel) { SelectMaterialAction(viewModel) },
                    onConfirm = remember(viewModel, stateDelegate, onResultReady) {
                        {
                            // The state is read here, at confirm time, not from the snapshot taken
                            // when this branch composed.
                            val result = viewModel.buildCaptureResult()
                            // Gson turns the result into JSON, and URLEncoder escapes it in UTF-8,
                            // so a space becomes "+" and quotes and braces become percent
                            // sequences.
                            val encoded = URLEncoder.encode(Gson().toJson(result), "UTF-8")
                            // Path of the first captured angle, if any
                            val firstCapturedPath = stateDelegate.value.angles
                                .firstOrNull { it.isCaptured }?.capturedFile?.absolutePath
                            // firstCapturedPath is null when no angle has isCaptured set or the
                            // first captured angle has no file.
                            onResultReady(encoded, firstCapturedPath)
                        }
                    },
                    onCancel = remember(viewModel) { CancelAnalysisAction(viewModel) },
                    onRetry = remember(viewModel) { AnalyzePhotosAlternateAction(viewModel) },
                    onSeeExamples = if (apiService != null)
                        remember { { showExamples.value = true } }
                    else null
                )
            }
        }
    }
}
