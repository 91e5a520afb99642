/*
 * Resume state for RefreshSource.refresh, keeping a PickupViewModel, a source and the label across
 * suspension. invokeSuspend stores the result, flags the label's sign bit, and re-invokes
 * block.refresh with a null first argument and this continuation.
 */
package app.viewmodel;

import continuation.Continuation;
import app.input.RefreshSource;
import suspend.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
  public PickupViewModel state;

  public RefreshSource source;

  public Object result;

  public int label;

  public final RefreshSource block;

  public RefreshContinuation(RefreshSource block, Continuation completion) {
    super(completion);
    this.block = block;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return block.refresh(null, this);
  }
}
