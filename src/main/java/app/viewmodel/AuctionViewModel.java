package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter;
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager;
import com.milarel.scrap_exchange_valuation_system.data.repository.AuctionRepository;

import io.socket.client.Socket;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/** ViewModel managing auction state and data loads. */
public final class AuctionViewModel extends androidx.lifecycle.ViewModel {
  public final AuctionRepository repository;

  /** The repository under the name the tasks in this package use. */
  public final AuctionRepository getAuctionRepository() {
      return repository;
  }

  public final MutableStateFlow<AuctionUiState> state;

  public final StateFlow<AuctionUiState> uiState;


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<AuctionUiState> get_state() {

      return state;

  }


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<AuctionUiState> get_uiState() {

      return state;

  }


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<AuctionUiState> getMutableState() {

      return state;

  }


  /** The state under the name the tasks in this package use. */

  public final kotlinx.coroutines.flow.MutableStateFlow<AuctionUiState> getViewState() {

      return state;

  }

  public String status;

  public Socket socket;

  public Integer auctionId;

  public AuctionViewModel(AuctionRepository repository, SessionManager sessionManager) {
    this.repository = repository;
    this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new AuctionUiState());
    this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
    // Starts as an empty string, not null.
    this.status = "";
    // Without a session manager, the startup job is skipped.
    if (sessionManager != null) {
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), CrashReporter.INSTANCE.getCoroutineHandler(),
          kotlinx.coroutines.CoroutineStart.DEFAULT, new AuctionSessionJob(sessionManager, this, null));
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
        Socket socketRef = socket;
        if (socketRef != null) {
          // Leaves the old room before the reset and the join, so the socket is not in two rooms.
          socketRef.emit("leave_auction", leavingId);
        }
      }
      MutableStateFlow viewState;
      Object current;
      do {
        viewState = state;
      } while (!viewState.compareAndSet(current = viewState.getValue(), ((AuctionUiState) current).copy(((AuctionUiState) current).getLive(), ((AuctionUiState) current).getMine(), IdleState.INSTANCE, ((AuctionUiState) current).isBidding(), ((AuctionUiState) current).isStarting(), ((AuctionUiState) current).getStarted(), ((AuctionUiState) current).getMessage(), ((AuctionUiState) current).getConnected())));
      Socket already = socket;
      if (already != null) {
        // Joins only through a socket that is already connected. Otherwise no join is sent, but
        // auctionId is still updated.
        Socket boundSocket = already.connected() ? already : null;
        if (boundSocket != null) {
          boundSocket.emit("join_auction", id);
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
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), CrashReporter.INSTANCE.getCoroutineHandler(),
          kotlinx.coroutines.CoroutineStart.DEFAULT, new AuctionLoadJob(this, targetId, null));
    }
  }

  @Override
  public final void onCleared() {
    // The leave message needs both the id and the socket, so it goes out before auctionId is
    // cleared and the socket is disconnected.
    Number leavingNumber = auctionId;
    if (leavingNumber != null) {
      int leavingId = leavingNumber.intValue();
      Socket leavingSocket = socket;
      if (leavingSocket != null) {
        leavingSocket.emit("leave_auction", leavingId);
      }
    }
    auctionId = null;
    Socket boundSocket = socket;
    if (boundSocket != null) {
      boundSocket.disconnect();
    }
    Socket releasingSocket = socket;
    if (releasingSocket != null) {
      releasingSocket.off();
    }
  }
}
