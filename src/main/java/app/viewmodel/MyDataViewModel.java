package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.repository.MyDataRepository;

/**
 * Holds and loads the UI state for the user's own data.
 */
public final class MyDataViewModel extends androidx.lifecycle.ViewModel {
    public final MyDataRepository repository;
    public final me.e1_2 state;
    public final me.n0_2 uiState;

    public MyDataViewModel(final MyDataRepository repository) {
        this.repository = repository;
        // The constructor launches nothing; the initial state stays until load() is called.
        this.state = me.t0_2.b(new MyDataUiState(nd.t_2.L, false, null, false, false, null));
        this.uiState = new me.n0_2(state);
    }

    /**
     * Each call launches a new load; calls are not merged, so repeated calls run side by side.
     */
    public final void load() {
        je.c0_2.t(
            androidx.lifecycle.x0_2.h(this),
            CrashReporter.INSTANCE.getCoroutineHandler(),
            null,
            new LoadMyRequests(this, null),
            2
        );
    }
}
