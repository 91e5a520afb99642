/*
 * Resume state for ListingEditorViewModel.fetchTitleSuggestions. invokeSuspend saves the result,
 * flags the label's sign bit, and re-enters fetchTitleSuggestions with this continuation.
 */
package app.viewmodel;

import suspend.ContinuationImpl;

public final class ListingRefreshContinuation extends ContinuationImpl {
  public Object result;

  public ListingEditorViewModel source;

  public int label;

  public final ListingEditorViewModel owner;

  public ListingRefreshContinuation(ListingEditorViewModel owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.fetchTitleSuggestions(this);
  }
}
