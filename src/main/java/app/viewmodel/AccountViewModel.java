/*
 * Keeps account status in a mutable flow and exposes it read-only as uiState. Every update is a
 * compare-and-set retry loop that copies the current AccountStatusUiState and changes one field.
 * loadAccount resets the status to idle unless it is already loaded, then launches
 * LoadAccountStatus on the view-model scope with the crash reporter's coroutine handler.
 * setRefreshing swaps in a fresh EmailFlow.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.repository.AccountRepository;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class AccountViewModel extends androidx.lifecycle.ViewModel {
  public final AccountRepository repository;

  public final MutableStateFlow<AccountStatusUiState> state;

  public final StateFlow<AccountStatusUiState> uiState;


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<AccountStatusUiState> get_state() {

      return state;

  }


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<AccountStatusUiState> getMutableState() {

      return state;

  }

  public AccountViewModel(AccountRepository repository) {
    this.repository = repository;
    this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new AccountStatusUiState());
    // uiState is a read-only view of state, so collectors see every value written to state.
    this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
  }

  public final void loadAccount() {
    MutableStateFlow viewState;
    Object current;
    // When the status is already loaded it is left as is, so the loaded data stays in the state
    // while the new load runs.
    if (!(((AccountStatusUiState) state.getValue()).getStatus() instanceof LoadedState)) {
      // Retries until compareAndSet succeeds, so a write made by another thread between getValue
      // and the set is never lost. Only the status changes; every other field is copied from the
      // value just read.
      do {
        viewState = state;
      } while (!viewState.compareAndSet(current = viewState.getValue(), ((AccountStatusUiState) current).copy(IdleState.INSTANCE, ((AccountStatusUiState) current).isSigningOut(), ((AccountStatusUiState) current).getSignedOutEverywhere(), ((AccountStatusUiState) current).getMessage(), ((AccountStatusUiState) current).getNotice(), ((AccountStatusUiState) current).getEmailFlow(), ((AccountStatusUiState) current).getSigningOutDeviceId())));
    }
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), CrashReporter.INSTANCE.getCoroutineHandler(),
        kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAccountStatus(this, null));
  }

  public final void setRefreshing(boolean isRefreshing) {
    MutableStateFlow viewState;
    Object current;
    // Replaces the whole EmailFlow with a new one carrying only the refreshing flag, with its
    // other arguments null or false. Anything the previous EmailFlow held is dropped, not merged.
    do {
      viewState = state;
    } while (!viewState.compareAndSet(current = viewState.getValue(), ((AccountStatusUiState) current).copy(((AccountStatusUiState) current).getStatus(), ((AccountStatusUiState) current).isSigningOut(), ((AccountStatusUiState) current).getSignedOutEverywhere(), ((AccountStatusUiState) current).getMessage(), ((AccountStatusUiState) current).getNotice(), new EmailFlow(isRefreshing, null, false, null), ((AccountStatusUiState) current).getSigningOutDeviceId())));
  }
}
