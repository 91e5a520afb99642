/*
 * Holds the saved state of a paused updateToken call on a SocketConnector: the step label, the
 * last result and the objects the call needs after it resumes.
 */
package app.viewmodel;

public final class ListingSyncContinuation extends ed.c_2 {
	
	public int label;
	
	public final SocketConnector source;
	
	public Object result;
	
	public OfferViewModel sync;
	
	public SocketConnector owner;
	
	public ListingSyncContinuation(SocketConnector socketConnector, cd.d_2 continuation) {
		super(continuation);
		this.source = socketConnector;
	}
	
	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Sets the top bit and keeps the step bits, so updateToken can tell a resumed call from a
		// new one.
		this.label |= 0x80000000;
		return this.source.updateToken(null, this);
	}
}
