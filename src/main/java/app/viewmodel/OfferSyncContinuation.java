/*
 * Resume state for OfferDetailViewModel.flushPendingChats. invokeSuspend stores the result, flags
 * the label's sign bit, and calls flushPendingChats again with a 0 argument and this continuation.
 */
package app.viewmodel;

import suspend.ContinuationImpl;

public final class OfferSyncContinuation extends ContinuationImpl {
  public Object result;

  public OfferDetailViewModel source;

  public int label;

  public final OfferDetailViewModel owner;

  public OfferSyncContinuation(OfferDetailViewModel owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return OfferDetailViewModel.flushPendingChats(owner, 0, this);
  }
}
