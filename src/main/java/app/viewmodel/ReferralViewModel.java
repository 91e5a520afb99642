/*
 * Holds ReferralUiState in a mutable flow, exposed read-only as uiState, that starts in the idle
 * state. Each loadReferralData call launches a new ReferralLoadJob on the view-model scope under
 * the crash reporter's coroutine handler.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.repository.ReferralRepository;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ReferralViewModel extends androidx.lifecycle.ViewModel {
  public final ReferralRepository repository;

  public final MutableStateFlow<ReferralUiState> state;

  public final StateFlow<ReferralUiState> uiState;


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<ReferralUiState> getMutableState() {

      return state;

  }

  public ReferralViewModel(ReferralRepository repository) {
    this.repository = repository;
    // The status starts idle and the other fields start false or null, so the UI has a value to
    // render before any load finishes.
    this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new ReferralUiState(IdleState.INSTANCE, false, null,
        null));
    this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
  }

  public final void loadReferralData() {
    // Every call starts its own coroutine, so calling this twice runs two loads that both write to
    // state.
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), CrashReporter.INSTANCE.getCoroutineHandler(),
        kotlinx.coroutines.CoroutineStart.DEFAULT, new ReferralLoadJob(this, null));
  }
}
