/*
 * Suspension state for ListingEditorViewModel.uploadPendingPhotos. The fields keep its locals and
 * resume label across suspension points. invokeSuspend stores the resumed result and calls
 * uploadPendingPhotos again with this object, so it can continue where it stopped.
 */
package app.viewmodel;

import java.util.ArrayList;
import java.util.List;

import suspend.ContinuationImpl;

public final class ListingBatchContinuation extends ContinuationImpl {
  public Object result;

  public Object first;

  public List items;

  public ArrayList collected;

  public Object cached;

  public ListingEditorViewModel source;

  public int label;

  public final ListingEditorViewModel owner;

  public ListingBatchContinuation(ListingEditorViewModel owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit of label is how the callee tells a resumption apart from a fresh call.
    this.label |= Integer.MIN_VALUE;
    return ListingEditorViewModel.uploadPendingPhotos(owner, null, null, this);
  }
}
