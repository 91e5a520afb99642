package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult;
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository;
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessController;
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessGate;

/**
 * Holds analysis UI state and the lazily created live guess controller.
 */
public final class AnalysisViewModel extends androidx.lifecycle.ViewModel {
    public final AnalysisRepository repository;
    public final me.e1_2 state;
    public final me.n0_2 uiState;
    public final me.e1_2 liveGuessState;
    public final me.n0_2 liveGuessUiState;
    public final md.n_2 liveGuessController;

    public AnalysisViewModel(final AnalysisRepository repository) {
        this.repository = repository;
        this.state = me.t0_2.b(new AnalysisUiState(null, null, null, 15));
        this.uiState = new me.n0_2(state);
        this.liveGuessState = me.t0_2.b(new HistoryUiState(7, null, null));
        this.liveGuessUiState = new me.n0_2(liveGuessState);
        // The controller is created lazily on first getValue(), so building the view model starts
        // no live guessing.
        this.liveGuessController = ka.b2_2.b(
            new androidx.lifecycle.y0_2(15, this)
        );
    }

    /**
     * Keeps isLoading and result and passes null in the third slot. It uses a single read and
     * write, with no retry.
     */
    public final void clearError() {
        me.e1_2 local = this.state;
        AnalysisUiState current = (AnalysisUiState) local.getValue();
        boolean isLoading = current.isLoading;
        AnalysisResult result = current.result;
        AnalysisUiState next = new AnalysisUiState(
            isLoading,
            result,
            null,
            nd.t_2.L
        );
        local.getClass();
        local.j(null, next);
    }

    /**
     * Both getters force creation of the live guess controller if it does not exist yet.
     */
    public final me.c1_2 getLiveGuess() {
        return ((LiveGuessController) liveGuessController.getValue()).getState();
    }

    public final LiveGuessGate getLiveGuessGate() {
        return ((LiveGuessController) liveGuessController.getValue()).getGate();
    }

    public final me.c1_2 getUiState() {
        return uiState;
    }
}
