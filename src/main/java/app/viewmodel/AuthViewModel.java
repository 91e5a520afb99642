/*
 * Holds a nullable Boolean in a MutableStateFlow, exposed read-only as uiState and starting at
 * null. The constructor immediately launches SessionStateTask in viewModelScope with this view
 * model, so that work begins as soon as the view model exists and is cancelled when it is cleared.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository;

/**
 * Owns the shared authentication UI state.
 */
public final class AuthViewModel extends androidx.lifecycle.ViewModel {
    public final AuthRepository repository;
    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> state;
    public final kotlinx.coroutines.flow.StateFlow<Boolean> uiState;

    public AuthViewModel(final AuthRepository repository) {
        this.repository = repository;
        // null is the starting value, distinct from both true and false, so collectors can tell
        // that nothing has been published yet.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
        // Runs once per instance; uncaught failures in the task go to the CrashReporter coroutine
        // handler.
        kotlinx.coroutines.BuildersKt.launch(
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            new SessionStateTask(this, null)
        );
    }
}
