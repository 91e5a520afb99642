package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager;
import com.milarel.scrap_exchange_valuation_system.data.repository.AuctionRepository;

import analytics.AnalyticsTracker;
import coroutines.CoroutineScopes;
import app.coroutines.MultiSuspendLambda;
import stateflow.MutableStateFlow;
import stateflow.MutableStateFlowFactory;
import stateflow.ReadOnlyStateFlow;

/** ViewModel managing auction state and data loads. */
public final class AuctionViewModel extends androidx.lifecycle.ViewModel {
  public final AuctionRepository repository;

  public final MutableStateFlow state;

  public final ReadOnlyStateFlow uiState;

  public String status;

  public AnalyticsTracker socket;

  public Integer auctionId;

  public AuctionViewModel(AuctionRepository repository, SessionManager sessionManager) {
    this.repository = repository;
    this.state = MutableStateFlowFactory.create(new AuctionUiState());
    this.uiState = new ReadOnlyStateFlow(state);
    // Starts as an empty string, not null.
    this.status = "";
    // Without a session manager, the startup job is skipped.
    if (sessionManager != null) {
      CoroutineScopes.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), CrashReporter.INSTANCE.getCoroutineHandler(),
          null, new MultiSuspendLambda(sessionManager, this, null, 19), 2);
    }
  }

  /** Switches to a different auction by leaving the current room and joining the new one. */
  public final void switchAuction(int id) {
    Integer currentId = auctionId;
    // Asking for the current id skips the leave, reset and join, but the auction is still reloaded
    // below.
    if (currentId == null || currentId.intValue() != id) {
      Number previousId = auctionId;
      if (previousId != null) {
        int leavingId = previousId.intValue();
        AnalyticsTracker socketRef = socket;
        if (socketRef != null) {
          // Leaves the old room before the reset and the join, so the socket is not in two rooms.
          socketRef.send("leave_auction", leavingId);
        }
      }
      MutableStateFlow viewState;
      Object current;
      do {
        viewState = state;
      } while (!viewState.compareAndSet(current = viewState.getValue(), AuctionUiState.copy((AuctionUiState) current, null, null, IdleState.instance, false, false, null, null, false, 251)));
      AnalyticsTracker already = socket;
      if (already != null) {
        // Joins only through a socket that is already connected. Otherwise no join is sent, but
        // auctionId is still updated.
        AnalyticsTracker boundSocket = already.connected ? already : null;
        if (boundSocket != null) {
          boundSocket.send("join_auction", id);
        }
      }
    }
    auctionId = Integer.valueOf(id);
    // Runs after auctionId is assigned because loadAuction reads that field.
    loadAuction();
  }

  /** Loads the currently targeted auction. */
  public final void loadAuction() {
    Integer id = auctionId;
    // With no target auction set, nothing is loaded.
    if (id != null) {
      int targetId = id.intValue();
      CoroutineScopes.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), CrashReporter.INSTANCE.getCoroutineHandler(),
          null, new AuctionLoadJob(this, targetId, null), 2);
    }
  }

  @Override
  public final void onCleared() {
    // The leave message needs both the id and the socket, so it goes out before auctionId is
    // cleared and the socket is disconnected.
    Number leavingNumber = auctionId;
    if (leavingNumber != null) {
      int leavingId = leavingNumber.intValue();
      AnalyticsTracker leavingSocket = socket;
      if (leavingSocket != null) {
        leavingSocket.send("leave_auction", leavingId);
      }
    }
    auctionId = null;
    AnalyticsTracker boundSocket = socket;
    if (boundSocket != null) {
      boundSocket.disconnect();
    }
    androidx.lifecycle.r_2 releasingSocket = socket;
    if (releasingSocket != null) {
      releasingSocket.k();
    }
  }
}
