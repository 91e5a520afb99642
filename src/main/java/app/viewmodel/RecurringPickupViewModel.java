package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.repository.RecurringPickupRepository;

import collections.MapFactory;
import stateflow.MutableStateFlow;
import stateflow.MutableStateFlowFactory;
import stateflow.ReadOnlyStateFlow;
import tuples.CellKey;

public final class RecurringPickupViewModel extends androidx.lifecycle.ViewModel {
  public static final Object messageMap;

  public final RecurringPickupRepository repository;

  public final MutableStateFlow state;

  public final ReadOnlyStateFlow uiState;

  static {
    // Maps each of the five action keys to its confirmation text; any other key has no entry.
    messageMap = MapFactory.of(new CellKey("accept", "Agreed. Each pickup is set up a day before."),
        new CellKey("decline", "Declined."), new CellKey("pause", "Paused. No new pickups until you resume."), new CellKey("resume", "Resumed."), new CellKey("end", "Ended."));
  }

  public RecurringPickupViewModel(RecurringPickupRepository repository) {
    this.repository = repository;
    this.state = MutableStateFlowFactory.create(new RecurringPickupsUiState(IdleState.instance, null, false, false,
        null));
    // Observers read state through this read-only wrapper and get no way to set it.
    this.uiState = new ReadOnlyStateFlow(state);
  }
}
