package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.repository.FeaturedRepository;

import collections.FeaturedSortOrder;
import coroutines.CoroutineScopes;
import functions.Function1;
import stateflow.MutableStateFlow;
import stateflow.MutableStateFlowFactory;
import stateflow.ReadOnlyStateFlow;

public final class FeaturedViewModel extends androidx.lifecycle.ViewModel {
  public final FeaturedRepository repository;

  public final MutableStateFlow state;

  public final ReadOnlyStateFlow uiState;

  public FeaturedViewModel(FeaturedRepository repository) {
    this.repository = repository;
    this.state = MutableStateFlowFactory.create(new FeaturedUiState(null, FeaturedSortOrder.DEFAULT,
        false, null, false, null));
    this.uiState = new ReadOnlyStateFlow(state);
  }

  /**
   * Runs block as a new job in the view-model scope; errors go to the crash reporter's handler.
   */
  public final void applyFilter(Function1 block) {
    CoroutineScopes.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), CrashReporter.INSTANCE.getCoroutineHandler(),
        null, new SuspendAction(block, null, 1), 2);
  }

  /** Loads the featured listings if not already loaded. */
  public final void refreshFeatured() {
    MutableStateFlow viewState;
    Object current;
    // Once the offer is loaded, later calls return at once, so a reload needs the status to leave
    // the loaded state first.
    if (((FeaturedUiState) state.getValue()).offer instanceof LoadedState) {
      return;
    }
    // Resets to idle through a compareAndSet loop so a concurrent update is not overwritten before
    // the load.
    do {
      viewState = state;
    } while (!viewState.compareAndSet(current = viewState.getValue(), FeaturedUiState.copy((FeaturedUiState) current, IdleState.instance, null, false, null, false, null, 62)));
    applyFilter(new FeaturedLoadJob(this, null));
  }
}
