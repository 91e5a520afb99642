/*
 * Holds the saved state of a paused queueOfflineChat call for an OfferViewModel: the step label,
 * the last result and the view model it works on.
 */
package app.viewmodel;

public final class PickupSyncContinuation extends ed.c_2 {
	
	public int label;
	
	public final OfferViewModel source;
	
	public Object result;
	
	public OfferViewModel sync;
	
	public PickupSyncContinuation(OfferViewModel offerViewModel, ed.c_2 continuation) {
		super(continuation);
		this.source = offerViewModel;
	}
	
	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= 0x80000000;
		// Re-enters the static queueOfflineChat with the saved view model, passing this object so
		// the call picks up where it stopped.
		return OfferViewModel.queueOfflineChat(this.source, 0, null, this);
	}
}
