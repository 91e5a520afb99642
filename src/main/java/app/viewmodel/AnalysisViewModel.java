/*
 * Keeps the analysis screen's state in a MutableStateFlow that callers read through the read-only
 * uiState view, and starts scans as coroutines in the view model's scope. clearError and reset
 * write new AnalysisUiState values directly, while analyze hands the photos and hints to
 * ScanImagesCoroutine along with this view model. getLiveGuess and getLiveGuessGate both read from
 * one controller that LiveGuessControllers builds on first use.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult;
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository;
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessController;
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessGate;

/**
 * Holds analysis UI state and the lazily created live guess controller.
 */
public final class AnalysisViewModel extends androidx.lifecycle.ViewModel {
    /**
     * Public and final; getAnalysisRepository returns this same reference.
     */
    public final AnalysisRepository repository;

    /** The repository under the name the tasks in this package use. */
    public final AnalysisRepository getAnalysisRepository() {
        return repository;
    }
    /**
     * The only writable handle to the screen state, which get_uiState also hands out; uiState is a
     * read-only view of this same flow, so every value set here reaches its collectors.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow<AnalysisUiState> state;
    public final kotlinx.coroutines.flow.StateFlow<AnalysisUiState> uiState;

    /** The state under the name the tasks in this package use. */
    public final kotlinx.coroutines.flow.MutableStateFlow<AnalysisUiState> get_uiState() {
        return state;
    }
    /**
     * Writable HistoryUiState flow paired with the read-only liveGuessUiState view, both created
     * in the constructor from a default HistoryUiState.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow<HistoryUiState> liveGuessState;
    public final kotlinx.coroutines.flow.StateFlow<HistoryUiState> liveGuessUiState;
    /**
     * kotlin.Lazy made with the default synchronized mode, so the controller is built at most once
     * even if several threads ask for it, and not before getValue is first called.
     */
    public final kotlin.Lazy<LiveGuessController> liveGuessController;

    public AnalysisViewModel(final AnalysisRepository repository) {
        this.repository = repository;
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new AnalysisUiState());
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
        this.liveGuessState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new HistoryUiState());
        this.liveGuessUiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(liveGuessState);
        // The lambda captures this and runs on the first getValue call, not during construction.
        this.liveGuessController = kotlin.LazyKt.lazy(
            () -> LiveGuessControllers.forAnalysis(this)
        );
    }

    /**
     * Copies the loading flag and result from the current value and passes null and an empty list
     * as the last two constructor arguments, so only those two fields are cleared.
     */
    public final void clearError() {
        kotlinx.coroutines.flow.MutableStateFlow<AnalysisUiState> local = this.state;
        AnalysisUiState current = local.getValue();
        boolean isLoading = current.isLoading();
        AnalysisResult result = current.getResult();
        AnalysisUiState next = new AnalysisUiState(
            isLoading,
            result,
            null,
            kotlin.collections.CollectionsKt.emptyList()
        );
        local.getClass();
        local.setValue(next);
    }

    /**
     * Reading the live guess state builds the lazy controller if it does not exist yet.
     */
    public final kotlinx.coroutines.flow.StateFlow<com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessState> getLiveGuess() {
        return liveGuessController.getValue().getState();
    }

    /**
     * Shares the controller with getLiveGuess, so the gate and the state come from one instance.
     */
    public final LiveGuessGate getLiveGuessGate() {
        return liveGuessController.getValue().getGate();
    }

    public final kotlinx.coroutines.flow.StateFlow<AnalysisUiState> getUiState() {
        return uiState;
    }

    /** Sends the captured photos with the reference object and material hints (ScanImagesCoroutine). */
    public final void analyze(java.util.List<java.io.File> images, String referenceObject, String manualMaterial) {
        // Each call launches a new coroutine in viewModelScope, so overlapping calls run side by
        // side and all are cancelled when the view model is cleared; uncaught exceptions go to the
        // CrashReporter handler. The lambda ignores its scope and passes the continuation to a new
        // ScanImagesCoroutine.
        kotlinx.coroutines.BuildersKt.launch(
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter.INSTANCE.getCoroutineHandler(),
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            (scope, continuation) -> new ScanImagesCoroutine(this, images, referenceObject, manualMaterial).invoke(continuation)
        );
    }

    /** Drops the result, error and quality issues. */
    public final void reset() {
        // Writes a fresh default AnalysisUiState, which also resets the loading flag that
        // clearError keeps.
        state.setValue(new AnalysisUiState());
    }
}
