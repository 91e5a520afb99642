/*
 * Runs one photo analysis for the scan screen. It first marks the state as fetching, then reads
 * every photo Uri into bytes on the view model's io dispatcher, and stops with an error if any
 * read fails. Otherwise it sends the bytes and an optional picked material to the analysis
 * repository. The result type picks how ScanViewModel's state is written: success goes to
 * applyAnalysis, an error becomes a user message, and a short busy wait schedules one delayed
 * rerun through runAnalysis with isRetry set.
 */
package app.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.core.isBusy
import com.milarel.scrap_exchange_valuation_system.core.isConnectivityProblem
import com.milarel.scrap_exchange_valuation_system.core.isMaterialDetectionUnavailable
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnalyzePhotosAction(
    private val viewModel: ScanViewModel,
    private val photos: List<Uri>,
    private val context: Context,
    private val isRetry: Boolean
) {
    suspend operator fun invoke() {
        // Clears the previous suggestion and error so stale results don't show while this run is
        // in progress.
        viewModel._uiState.update { it.copy(isFetchingSuggestions = true, aiSuggestion = null, aiError = null) }
        val loaded = withContext(viewModel.ioDispatcher) {
            // runCatching turns any exception from uriToBytes into null for that photo, so a bad
            // Uri doesn't throw out of the action; map keeps the photos' order.
            photos.map { runCatching { uriToBytes(context, it) }.getOrNull() }
        }
        // An empty photos list passes this check, so the repository is then called with an empty
        // list.
        if (loaded.any { it == null }) {
            viewModel._uiState.update {
                it.copy(
                    isFetchingSuggestions = false,
                    aiError = "One of the photos can't be read. Remove it and try again.",
                )
            }
            return
        }
        // Material is sent only when the user explicitly picked one and it is non-blank; if
        // materialPicked is false, null is sent even when a material value is present.
        val material = viewModel._uiState.value.takeIf { it.materialPicked }?.material?.takeIf(String::isNotBlank)
        // Tracked only after every photo has loaded.
        Usage.track(UsageEvent.SCAN_STARTED)
        // filterNotNull only narrows the type here, since the check above already rejected any
        // null.
        when (val result = viewModel.analysisRepository.analyzeImages(loaded.filterNotNull(), null, material)) {
            // Loading just clears the spinner, with no message.
            ApiResult.Loading -> viewModel._uiState.update { it.copy(isFetchingSuggestions = false) }
            is ApiResult.Error -> {
                // Holds a delay only for an ApiError that is busy and not a material-detection
                // outage; every other error leaves it null.
                val busyRetry = (result.error as? AppError.ApiError)
                    ?.takeIf { it.isBusy && !it.isMaterialDetectionUnavailable }
                    ?.retryAfterSeconds
                viewModel._uiState.update {
                    it.copy(
                        isFetchingSuggestions = false,
                        aiError = when {
                            result.error.isMaterialDetectionUnavailable ->
                                "Material detection is unavailable right now. Pick the material yourself; the rest of the form still works. You can try Analyze again later."
                            busyRetry != null && !isRetry && busyRetry in 1..30 ->
                                "Many people are analyzing photos right now. Trying again in $busyRetry seconds."
                            busyRetry != null ->
                                "Many people are analyzing photos right now. Please try again in a moment."
                            // Connectivity problems and 4xx ApiErrors show the error's own
                            // message; anything else falls to the generic text.
                            result.error.isConnectivityProblem ->
                                result.error.getUserMessage()
                            (result.error as? AppError.ApiError)?.code in 400..499 ->
                                result.error.getUserMessage()
                            else ->
                                "We couldn't analyze the photos right now. You can fill in the form yourself or try again."
                        },
                    )
                }
                // A short server-side wait is retried once automatically.
                if (busyRetry != null && !isRetry && busyRetry in 1..30) {
                    // Stored in analysisJob so the view model holds a reference to the pending
                    // retry.
                    viewModel.analysisJob = viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                        // Seconds to milliseconds, e.g. 12 becomes 12000.
                        delay(busyRetry * 1000L)
                        // isRetry = true makes a second busy reply show the plain message and
                        // stops another retry from being scheduled.
                        viewModel.runAnalysis(context, isRetry = true)
                    }
                }
            }
            is ApiResult.Success -> {
                Usage.track(UsageEvent.SCAN_COMPLETED)
                // Receives the original Uris alongside the result, not the loaded bytes.
                viewModel.applyAnalysis(result.data, photos)
            }
        }
    }
}
