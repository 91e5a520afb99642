package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository;

import collections.DefaultSort;
import stateflow.MutableStateFlow;
import stateflow.MutableStateFlowFactory;
import stateflow.ReadOnlyStateFlow;

public final class ListingViewModel extends androidx.lifecycle.ViewModel {
  public final ListingRepository repository;

  public final MutableStateFlow state;

  public final ReadOnlyStateFlow uiState;

  /**
   * Starts with the default sort and a read-only view of state; the constructor launches no load.
   */
  public ListingViewModel(ListingRepository repository) {
    this.repository = repository;
    this.state = MutableStateFlowFactory.create(new DraftsUiState(DefaultSort.DEFAULT, false, null, null,
        null, null, null));
    this.uiState = new ReadOnlyStateFlow(state);
  }
}
