package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.repository.ReferralRepository;

import coroutines.CoroutineScopes;
import stateflow.MutableStateFlow;
import stateflow.MutableStateFlowFactory;
import stateflow.ReadOnlyStateFlow;

public final class ReferralViewModel extends androidx.lifecycle.ViewModel {
  public final ReferralRepository repository;

  public final MutableStateFlow state;

  public final ReadOnlyStateFlow uiState;

  /**
   * The constructor only builds idle state and starts no load.
   */
  public ReferralViewModel(ReferralRepository repository) {
    this.repository = repository;
    this.state = MutableStateFlowFactory.create(new ReferralState(IdleState.instance, false, null,
        null));
    this.uiState = new ReadOnlyStateFlow(state);
  }

  public final void loadReferralData() {
    // Each call launches a separate job in the view-model scope, so calls can overlap. Failures go
    // to the crash reporter's handler.
    CoroutineScopes.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), CrashReporter.INSTANCE.getCoroutineHandler(),
        null, new ReferralLoadJob(this, null), 2);
  }
}
