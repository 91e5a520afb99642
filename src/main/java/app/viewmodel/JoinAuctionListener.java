/*
 * Socket listener that, each time it fires, sets the last flag of the auction view model's state
 * to true, asks the server to join the current auction if an id is known, and then calls
 * loadAuction.
 */
package app.viewmodel;

public final class JoinAuctionListener implements io.socket.emitter.Emitter.Listener {
    public final AuctionViewModel owner;
    public final io.socket.client.Socket socket;

    public JoinAuctionListener(final AuctionViewModel owner, final io.socket.client.Socket socket) {
        this.owner = owner;
        this.socket = socket;
    }

    @Override
    public final void call(final Object[] args) {
        AuctionViewModel viewModel = this.owner;
        kotlinx.coroutines.flow.MutableStateFlow local = viewModel.state;
        Object value;
        // compareAndSet retry loop: re-reads the state and copies it with every field kept except
        // the last, which becomes true, repeating until no other write slipped in between the read
        // and the set.
        do {
            value = local.getValue();
        } while (!local.compareAndSet(value, ((AuctionUiState) value).copy(((AuctionUiState) value).getLive(), ((AuctionUiState) value).getMine(), ((AuctionUiState) value).getDetail(), ((AuctionUiState) value).isBidding(), ((AuctionUiState) value).isStarting(), ((AuctionUiState) value).getStarted(), ((AuctionUiState) value).getMessage(), true)));
        // auctionId is read when the event fires; when it is null no join_auction event is sent,
        // but loadAuction still runs.
        Number auctionId = viewModel.auctionId;
        if (auctionId != null) {
            // The id goes out as a one-element Object array holding an Integer, which emit sends
            // as the event's arguments.
            Object[] payload = new Object[]{Integer.valueOf(auctionId.intValue())};
            this.socket.emit("join_auction", payload);
        }
        viewModel.loadAuction();
    }
}
