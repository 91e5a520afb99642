/*
 * Resume state for SuspendBlock.emit, keeping a view model, a key and the label across suspension.
 * On resume it records the result, flags the label's sign bit, and calls flow.emit again with a
 * null value and this continuation.
 */
package app.viewmodel;

import continuation.Continuation;
import stateflow.SuspendBlock;
import suspend.ContinuationImpl;

public final class LoadAuctionContinuation extends ContinuationImpl {
  public AuctionViewModel viewModel;

  public String key;

  public Object result;

  public int label;

  public final SuspendBlock flow;

  public LoadAuctionContinuation(SuspendBlock flow, Continuation completion) {
    super(completion);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return flow.emit(null, this);
  }
}
