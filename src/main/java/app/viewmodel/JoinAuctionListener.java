package app.viewmodel;

public final class JoinAuctionListener implements bd.a_2 {
    public final AuctionViewModel owner;
    public final ad.t_2 socket;

    public JoinAuctionListener(final AuctionViewModel owner, final ad.t_2 socket) {
        this.owner = owner;
        this.socket = socket;
    }

    /**
     * Runs on the socket event: updates state, sends join_auction with the auction id, then
     * reloads the auction.
     */
    @Override
    public final void call(final Object[] args) {
        AuctionViewModel viewModel = this.owner;
        kotlinx.coroutines.flow.MutableStateFlow local = viewModel.state;
        Object value;
        do {
            value = local.getValue();
        } while (!local.h(value, AuctionUiState.copy((AuctionUiState) value, null, null, null, false, false, null, null, true, 127)));
        Number auctionId = viewModel.auctionId;
        // Without an auction id no join is sent, but loadAuction still runs.
        if (auctionId != null) {
            Object[] payload = new Object[]{Integer.valueOf(auctionId.intValue())};
            this.socket.d("join_auction", payload);
        }
        viewModel.loadAuction();
    }
}
