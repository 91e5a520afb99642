/*
 * Holds the saved state of a paused connectWithToken call on a FlowCollectorDispatch, keeping the
 * MapViewModel and the string key the call needs again after it resumes.
 */
package app.viewmodel;

import app.coroutine.FlowCollectorDispatch;

public final class SessionContinuation extends ed.c_2 {
	
	public int label;
	
	public final FlowCollectorDispatch source;
	
	public Object result;
	
	public MapViewModel owner;
	
	public String key;
	
	public SessionContinuation(FlowCollectorDispatch flowCollectorDispatch, cd.d_2 continuation) {
		super(continuation);
		this.source = flowCollectorDispatch;
	}
	
	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Sets the top bit and keeps the step bits, so connectWithToken treats this as a resumed
		// call.
		this.label |= 0x80000000;
		return this.source.connectWithToken(null, this);
	}
}
