package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult as CoreApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.isMaterialDetectionUnavailable
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.mock.MockCaptureData
import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult
import com.milarel.scrap_exchange_valuation_system.data.model.CaptureResult
import com.milarel.scrap_exchange_valuation_system.data.model.CaptureStep
import com.milarel.scrap_exchange_valuation_system.data.model.FeedbackRequest
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialSuggestion
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ScanRepository
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModelKt.CAPTURE_TIPS
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModelKt.COMMON_MATERIALS
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File

class SmartCaptureViewModel(
    private val scanRepository: ScanRepository,
    private val analysisRepository: AnalysisRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(SmartCaptureUiState())
    val uiState: StateFlow<SmartCaptureUiState> = _uiState.asStateFlow()

    /** Cancellable analysis job so CANCEL can abort a running upload. */
    private var analysisJob: Job? = null

    /** Reports the user's material choice as feedback on the analysis.
     *  Fire-and-forget and at most once per scan; never blocks the UI. */
    fun reportChoice() {
        val s = _uiState.value
        val analysisId = s.analysisId ?: return
        val chosen = s.selectedMaterial ?: return
        // The flag is set before the request is launched, so a second call returns here even if
        // the first submission later fails.
        if (s.choiceReported) return
        _uiState.update { it.copy(choiceReported = true) }

        // The user agreed when the chosen material maps to the same key as the top AI candidate.
        // Only a disagreement sends a corrected label.
        val agreed = Materials.keyOf(chosen) == Materials.keyOf(s.aiMaterial)
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            try {
                analysisRepository.submitFeedback(
                    FeedbackRequest(
                        analysisRecordId = analysisId,
                        isCorrect = agreed,
                        correctedMaterial = if (agreed) null else Materials.labelOf(chosen),
                    ),
                )
            } catch (_: Throwable) {
                // Telemetry is best-effort — silent.
            }
        }
    }

    /** Builds the capture result for the next step, reporting the material choice first. */
    fun buildCaptureResult(): CaptureResult {
        // The feedback is sent with the selection as it stands at this moment.
        reportChoice()
        val s = _uiState.value
        // Fallback order: the explicit selection, then the top suggestion, then "Unknown". This
        // covers a failed analysis, which leaves both empty.
        val material = s.selectedMaterial ?: s.suggestions.firstOrNull()?.material ?: "Unknown"
        return CaptureResult(s.angles, s.suggestions, material, s.estimatedSize, s.imageUrls)
    }

    // ── Live (pre-capture) guesser ──
    // The controller runs quick guesses on preview frames and checks whether
    // material detection is available; this view model only feeds it frames.

    private val liveGuessController by lazy {
        // Created lazily on first use by startCapture, a preview frame, liveGuess or
        // liveGuessGate, and reset.
        LiveGuessController(
            viewModelScope,
            analysisRepository::quickGuess,
            analysisRepository::detectionStatus,
        )
    }

    val liveGuess get() = liveGuessController.state

    /** Gate exposed by the live-guess controller for the camera screen. */
    val liveGuessGate get() = liveGuessController.gate

    init {
        loadHistory()
        startTipRotation()
    }

    /** Fetches the ten most recent scans. */
    private fun loadHistory() {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Only a successful result replaces the list; a failure leaves the current scans in
            // place.
            val result = scanRepository.getScanHistory(1, 10)
            if (result is ApiResult.Success) {
                _uiState.update { it.copy(scanHistory = result.data.scans) }
            }
        }
    }

    /** Cycles capture tips every three seconds. */
    private fun startTipRotation() {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            var index = 0
            while (true) {
                delay(3000)
                // The first tip shown by this loop is index 1, after 3 s; the modulo wraps back to
                // the start. The loop ends only when viewModelScope is cancelled.
                index = (index + 1) % CAPTURE_TIPS.size
                _uiState.update { it.copy(currentTip = CAPTURE_TIPS[index]) }
            }
        }
    }

    // ── Navigation ──

    /** Called by the capture screen when it is shown.
     *  When [fromLearn] is true, any running analysis is cancelled and the
     *  session is reset unless it is still on the guide. Otherwise a session
     *  left in ANALYZING without a running job returns to capturing.
     */
    fun onEnter(fromLearn: Boolean) {
        if (fromLearn) {
            analysisJob?.cancel()
            analysisJob = null
            // A session still on the guide has nothing to discard, so it is left as is.
            if (_uiState.value.phase != CapturePhase.GUIDE) reset()
        } else if (_uiState.value.phase == CapturePhase.ANALYZING) {
            // No job is left to finish the analysis: show the photos again
            // instead of spinning forever.
            val job = analysisJob
            // A job that finished or was cancelled can no longer move the phase on.
            if (job == null || !job.isActive) {
                _uiState.update { it.copy(phase = CapturePhase.CAPTURING) }
            }
        }
    }

    fun cancelAnalysis() {
        analysisJob?.cancel()
        analysisJob = null
        // The phase only moves back when an analysis was showing; cancelling in other phases
        // leaves it alone.
        if (_uiState.value.phase == CapturePhase.ANALYZING) {
            _uiState.update { it.copy(phase = CapturePhase.CAPTURING) }
        }
    }

    fun startCapture() {
        _uiState.update { it.copy(phase = CapturePhase.CAPTURING, validationError = null) }
        // Re-check whether live guessing is available.
        liveGuessController.checkStatus()
    }

    fun updateStability(stable: Boolean) {
        _uiState.update { it.copy(isStable = stable) }
    }

    /**
     * Called when the user taps the shutter. The scale reference photo is kept
     * as taken; every other angle goes to the crop screen first.
     */
    fun validateAndCapture(file: File) {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            _uiState.update { it.copy(validationError = null, isValidating = true) }

            val angle = _uiState.value.currentAngle
            val label = angle?.label ?: "Photo"
            // Only the angle keyed "SCALE" bypasses cropping.
            val isScale = angle?.key == "SCALE"

            // The scale reference photo skips cropping.
            if (isScale) {
                onImageCaptured(file)
                return@launch
            }

            // Other angles route through the crop screen so the user can frame
            // the subject before it is kept.
            _uiState.update {
                it.copy(
                    phase = CapturePhase.CROPPING,
                    isValidating = false,
                    pendingCropFile = file,
                    pendingCropLabel = label,
                    pendingCropKey = angle?.key.orEmpty(),
                )
            }
        }
    }

    fun confirmCrop(croppedFile: File) {
        // Read before the state update below, which clears pendingCropFile.
        val original = _uiState.value.pendingCropFile
        onImageCaptured(croppedFile)
        _uiState.update { it.copy(phase = CapturePhase.CAPTURING, pendingCropFile = null) }
        // Delete the uncropped original now that the crop is kept.
        if (original != null && original != croppedFile) {
            viewModelScope.launch(Dispatchers.IO + CrashReporter.coroutineHandler) {
                runCatching { original.delete() }
            }
        }
    }

    /** "Use full photo" from the crop screen — keep the original frame. */
    fun skipCrop() {
        val original = _uiState.value.pendingCropFile
        // With no pending file this does nothing.
        if (original != null) {
            onImageCaptured(original)
            _uiState.update { it.copy(phase = CapturePhase.CAPTURING, pendingCropFile = null) }
        }
    }

    fun onImageCaptured(file: File) {
        _uiState.update { state ->
            val next = state.angles.firstOrNull { !it.isCaptured }
            if (next != null) {
                val key = next.key
                val updated = state.angles.map {
                    if (it.key == key) it.copy(isCaptured = true, capturedFile = file) else it
                }
                state.copy(angles = updated, validationError = null, isValidating = false)
            } else {
                state
            }
        }
    }

    /**
     * Uploads the front, side, close-up and (optional) scale photos for
     * analysis and fills the material suggestions for the user to pick from.
     */
    fun analyzePhotos() {
        val s = _uiState.value
        val front = s.angles.firstOrNull { it.step == CaptureStep.FRONT }?.capturedFile
        val side = s.angles.firstOrNull { it.step == CaptureStep.SIDE }?.capturedFile
        val close = s.angles.firstOrNull { it.step == CaptureStep.CLOSE }?.capturedFile
        val scale = s.angles.firstOrNull { it.step == CaptureStep.SCALE_REFERENCE }?.capturedFile

        // The scale photo is optional. The other three are required before any upload.
        if (front == null || side == null || close == null) {
            _uiState.update { it.copy(error = "Capture the front, side and close-up photos before analysing.") }
            return
        }

        // Only one analysis may write results: a newer call cancels the older one.
        analysisJob?.cancel()
        Usage.track(UsageEvent.SCAN_STARTED)
        analysisJob = viewModelScope.launch(CrashReporter.coroutineHandler) {
            _uiState.update { it.copy(phase = CapturePhase.ANALYZING, error = null) }

            // Wraps the outcome so a timeout (null) is told apart from a
            // failed attempt (null result).
            class Attempt(val result: CoreApiResult<AnalysisResult>?)

            // Backstop: if the upload/analysis neither completes nor errors
            // within a sane window, surface a recoverable error instead of
            // spinning forever.
            val attempt = withTimeoutOrNull(90_000) {
                Attempt(
                    try {
                        analysisRepository.analyzeMulti(front, side, close, scale)
                    } catch (c: CancellationException) {
                        throw c // let structured concurrency cancellation propagate
                    } catch (t: Throwable) {
                        Log.e("SmartCaptureVM", "Analysis failed", t)
                        null
                    },
                )
            }

            if (attempt == null) {
                analysisFailed("Checking your photos is taking too long. Check your connection and try again.")
                return@launch
            }

            // The else branch also covers a null result, meaning the attempt threw.
            when (val result = attempt.result) {
                is CoreApiResult.Success -> {
                    Usage.track(UsageEvent.SCAN_COMPLETED)
                    val data = result.data
                    val best = data.primaryMaterial ?: "Unknown"
                    val candidates = buildSuggestionsFrom(best, data.confidence)

                    _uiState.update {
                        it.copy(
                            phase = CapturePhase.SUGGESTIONS,
                            suggestions = candidates,
                            selectedMaterial = candidates.firstOrNull()?.material,
                            // Carry the analysisId for the feedback sent by reportChoice.
                            analysisId = data.analysisId,
                            aiMaterial = candidates.firstOrNull()?.material,
                            choiceReported = false,
                            error = null,
                            estimatedSize = data.estimatedSize,
                            imageUrls = data.imageUrls ?: emptyList(),
                            detectionUnavailable = false,
                        )
                    }
                }
                is CoreApiResult.Error -> analysisFailed(result.error.getUserMessage(), result.error.isMaterialDetectionUnavailable())
                else -> analysisFailed("We couldn't process those photos. Please try again.")
            }
        }
    }

    /**
     * Converts the detected material into a suggestion list: the detected
     * material with its confidence first, then two other common materials
     * sharing the remaining confidence.
     */
    private fun buildSuggestionsFrom(best: String, confidence: Double): List<MaterialSuggestion> {
        // Only the first character is upper-cased, so "steel" becomes "Steel" and the rest of the
        // label is kept as given.
        val primary = best.replaceFirstChar { c -> c.uppercase() }
        val score = confidence.toFloat()
        // Worked example: confidence 0.8 leaves a budget of 0.2, so the two alternatives score
        // 0.12 and 0.08. With confidence in 0..1 all three scores sum to 1.
        val alternativesBudget = 1f - score
        // The detected material is filtered out case-insensitively so it is never listed twice.
        // Only the first two remaining common materials are kept, split 60/40.
        val alternatives = COMMON_MATERIALS
            .filter { m -> m.lowercase() != best.lowercase() }
            .take(2)
            .mapIndexed { index, m ->
                MaterialSuggestion(m, (if (index == 0) 0.6f else 0.4f) * alternativesBudget)
            }
        return listOf(MaterialSuggestion(primary, score)) + alternatives
    }

    private fun analysisFailed(message: String, detectionUnavailable: Boolean = false) {
        _uiState.update {
            it.copy(
                phase = CapturePhase.SUGGESTIONS,
                suggestions = emptyList(),
                // Nothing pre-selected on failure — the user picks explicitly.
                selectedMaterial = null,
                analysisId = null,
                aiMaterial = null,
                error = message,
                estimatedSize = null,
                imageUrls = emptyList(),
                detectionUnavailable = detectionUnavailable,
            )
        }
    }

    fun selectMaterial(material: String) {
        _uiState.update { it.copy(selectedMaterial = material) }
    }

    fun clearValidationError() {
        _uiState.update { it.copy(validationError = null, isValidating = false) }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /** Route a live preview JPEG to the shared controller. */
    fun onPreviewFrame(jpeg: ByteArray) {
        liveGuessController.onFrame(jpeg)
    }

    fun reset() {
        analysisJob?.cancel()
        analysisJob = null
        // Drop and delete every captured temp photo.
        val old = _uiState.value
        // Collected before the state is replaced, because the fresh state drops these references.
        val files = old.angles.mapNotNull { it.capturedFile }
        liveGuessController.clear()
        _uiState.update {
            SmartCaptureUiState(
                phase = CapturePhase.GUIDE,
                angles = MockCaptureData.CAPTURE_ANGLES,
            )
        }
        // Deletion runs off the main thread; a failed delete is ignored.
        viewModelScope.launch(Dispatchers.IO + CrashReporter.coroutineHandler) {
            files.forEach { runCatching { it.delete() } }
        }
    }

    override fun onCleared() {
        // Leaving the capture flow — the session photos are temporary by
        // design: delete them so they never accumulate in app storage.
        val files = _uiState.value.angles.mapNotNull { it.capturedFile }
        Thread {
            files.forEach { runCatching { it.delete() } }
        }.start()
    }
}
