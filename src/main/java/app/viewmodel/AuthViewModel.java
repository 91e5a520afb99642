package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository;

/**
 * Owns the shared authentication UI state.
 */
public final class AuthViewModel extends androidx.lifecycle.ViewModel {
    public final AuthRepository repository;
    public final me.e1_2 state;
    public final me.n0_2 uiState;

    public AuthViewModel(final AuthRepository repository) {
        this.repository = repository;
        // State starts as null; only the task launched below fills it.
        this.state = me.t0_2.b(null);
        this.uiState = new me.n0_2(state);
        // Work starts at construction, so creating the view model alone triggers it; failures go
        // to the crash reporter's handler.
        je.c0_2.t(
            androidx.lifecycle.x0_2.h(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            null,
            new app.tasks2.CoroutineTask(this, null, 15),
            2
        );
    }
}
