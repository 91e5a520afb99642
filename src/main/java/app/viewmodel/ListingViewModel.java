package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ListingViewModel extends androidx.lifecycle.ViewModel {
  public final ListingRepository repository;

  /** The repository under the name the tasks in this package use. */
  public final ListingRepository getListingRepository() {
      return repository;
  }

  public final MutableStateFlow<DraftsUiState> state;

  public final StateFlow<DraftsUiState> uiState;


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<DraftsUiState> get_uiState() {

      return state;

  }


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<DraftsUiState> getMutableState() {

      return state;

  }


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<DraftsUiState> getViewState() {

      return state;

  }

  /**
   * Starts with the default sort and a read-only view of state; the constructor launches no load.
   */
  public ListingViewModel(ListingRepository repository) {
    this.repository = repository;
    this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new DraftsUiState(CollectionsKt.emptyList(), false, null, null,
        null, null, null));
    this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
  }
}
