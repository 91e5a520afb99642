/*
 * Suspension frame for SocketSessionCollector.connectSocket: it keeps the resumed result, a state
 * label and collector and viewModel slots, and on resumption calls connectSocket again with
 * itself.
 */
package app.viewmodel;

public final class LoadContinuation extends sd.c_2 {
    public SocketSessionCollector collector;
    public OfferDetailViewModel viewModel;
    public Object result;
    public int label;
    public final SocketSessionCollector owner;

    public LoadContinuation(SocketSessionCollector owner, qd.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering connectSocket, which gets null as its first
        // argument and this frame as its second.
        label |= 0x80000000;
        return owner.connectSocket(null, this);
    }
}
