package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.repository.AccountRepository;

import coroutines.CoroutineScopes;
import stateflow.MutableStateFlow;
import stateflow.MutableStateFlowFactory;
import stateflow.ReadOnlyStateFlow;

public final class AccountViewModel extends androidx.lifecycle.ViewModel {
  public final AccountRepository repository;

  public final MutableStateFlow state;

  public final ReadOnlyStateFlow uiState;

  public AccountViewModel(AccountRepository repository) {
    this.repository = repository;
    this.state = MutableStateFlowFactory.create(new AccountStatusUiState());
    this.uiState = new ReadOnlyStateFlow(state);
  }

  public final void loadAccount() {
    MutableStateFlow viewState;
    Object current;
    // Loaded data is kept as it is. Any other status is reset to idle before the load starts.
    if (!(((AccountStatusUiState) state.getValue()).status instanceof LoadedState)) {
      // Retries until compareAndSet succeeds, rebuilding the copy from the value just read, so a
      // concurrent update is not lost.
      do {
        viewState = state;
      } while (!viewState.compareAndSet(current = viewState.getValue(), AccountStatusUiState.copy((AccountStatusUiState) current, IdleState.instance, false, null, null, null, null, 126)));
    }
    CoroutineScopes.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), CrashReporter.INSTANCE.getCoroutineHandler(),
        null, new LoadAccountStatus(this, null), 2);
  }

  public final void setRefreshing(boolean isRefreshing) {
    MutableStateFlow viewState;
    Object current;
    // Same retry loop: only the update part is replaced, and the other fields come from the value
    // just read.
    do {
      viewState = state;
    } while (!viewState.compareAndSet(current = viewState.getValue(), AccountStatusUiState.copy((AccountStatusUiState) current, null, false, null, null, new AccountUpdate(isRefreshing, null, false, null), null, 95)));
  }
}
