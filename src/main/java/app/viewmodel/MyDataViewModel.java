package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.repository.MyDataRepository;

/**
 * Holds and loads the UI state for the user's own data.
 */
public final class MyDataViewModel extends androidx.lifecycle.ViewModel {
    public final MyDataRepository repository;

    /** The repository under the name the tasks in this package use. */
    public final MyDataRepository getMyDataRepository() {
        return repository;
    }
    public final kotlinx.coroutines.flow.MutableStateFlow<MyDataUiState> state;
    public final kotlinx.coroutines.flow.StateFlow<MyDataUiState> uiState;

    /** The state under the name the tasks in this package use. */
    public final kotlinx.coroutines.flow.MutableStateFlow<MyDataUiState> getMutableState() {
        return state;
    }

    public MyDataViewModel(final MyDataRepository repository) {
        this.repository = repository;
        // The constructor launches nothing; the initial state stays until load() is called.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new MyDataUiState(kotlin.collections.CollectionsKt.emptyList(), false, null, false, false, null));
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
    }

    /**
     * Each call launches a new load; calls are not merged, so repeated calls run side by side.
     */
    public final void load() {
        kotlinx.coroutines.BuildersKt.launch(
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            new LoadMyRequests(this, null)
        );
    }
}
