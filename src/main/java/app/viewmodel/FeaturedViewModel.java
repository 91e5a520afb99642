/*
 * Holds FeaturedUiState in a mutable flow exposed read-only as uiState. refreshFeatured sets the
 * offer status to idle with a compare-and-set loop and starts FeaturedLoadJob, unless the offer is
 * already loaded. applyFilter is the shared launcher: it runs a suspend block on the view-model
 * scope under the crash reporter's coroutine handler.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.repository.FeaturedRepository;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class FeaturedViewModel extends androidx.lifecycle.ViewModel {
  public final FeaturedRepository repository;

  public final MutableStateFlow<FeaturedUiState> state;

  public final StateFlow<FeaturedUiState> uiState;


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<FeaturedUiState> get_state() {

      return state;

  }


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<FeaturedUiState> getViewState() {

      return state;

  }

  public FeaturedViewModel(FeaturedRepository repository) {
    this.repository = repository;
    // The offer starts as null rather than a loaded state. The first refreshFeatured call is
    // therefore never skipped, because null instanceof LoadedState is false.
    this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new FeaturedUiState(null, MapsKt.emptyMap(),
        false, null, false, null));
    this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
  }

  public final void applyFilter(Function1 block) {
    // The lambda ignores the coroutine scope and passes only the continuation to block, so block
    // must be a suspend function of no other arguments.
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), CrashReporter.INSTANCE.getCoroutineHandler(),
        kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> block.invoke(continuation));
  }

  /** Loads the featured listings if not already loaded. */
  public final void refreshFeatured() {
    MutableStateFlow viewState;
    Object current;
    // Returns early when the offer is already loaded, so repeated calls do not reload.
    if (((FeaturedUiState) state.getValue()).getOffer() instanceof LoadedState) {
      return;
    }
    do {
      viewState = state;
    } while (!viewState.compareAndSet(current = viewState.getValue(), ((FeaturedUiState) current).copy(IdleState.INSTANCE, ((FeaturedUiState) current).getLatest(), ((FeaturedUiState) current).isSending(), ((FeaturedUiState) current).getSendError(), ((FeaturedUiState) current).getSent(), ((FeaturedUiState) current).getMessage())));
    // The job is launched only after the idle status has been published, so observers see idle
    // before any result arrives.
    applyFilter(new FeaturedLoadJob(this, null));
  }
}
