package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.repository.RecurringPickupRepository;

import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Pair;

public final class RecurringPickupViewModel extends androidx.lifecycle.ViewModel {
  public static final Object messageMap;

  public final RecurringPickupRepository repository;


  /** The repository under the name the tasks in this package use. */

  public final RecurringPickupRepository getRecurringPickupRepository() {

      return repository;

  }

  public final MutableStateFlow<RecurringPickupUiState> state;

  public final StateFlow<RecurringPickupUiState> uiState;


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<RecurringPickupUiState> get_uiState() {

      return state;

  }


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<RecurringPickupUiState> getMutableState() {

      return state;

  }

  static {
    // Maps each of the five action keys to its confirmation text; any other key has no entry.
    messageMap = MapsKt.mapOf(new Pair("accept", "Agreed. Each pickup is set up a day before."),
        new Pair("decline", "Declined."), new Pair("pause", "Paused. No new pickups until you resume."), new Pair("resume", "Resumed."), new Pair("end", "Ended."));
  }

  public RecurringPickupViewModel(RecurringPickupRepository repository) {
    this.repository = repository;
    this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new RecurringPickupUiState(IdleState.INSTANCE, null, false, false,
        null));
    // Observers read state through this read-only wrapper and get no way to set it.
    this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
  }
}
